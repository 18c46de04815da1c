/*
 * Supplies the two fragments a SlideBaseActivity-based home screen shows: a main content fragment
 * chosen by the configured slide style, and a fixed menu fragment. Pressing back does not leave at
 * once; it opens a confirm dialog, and its positive button is handled by ExitConfirmListener.
 */
package com.eldero.android.application.control.activity;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.eldero.android.config.slide.SlideTypeConfig;
import com.eldero.android.application.control.fragment.slide.SlideDefaultFragment;
import com.eldero.android.application.control.fragment.slide.SlideStyleOneFragment;
import com.eldero.android.application.control.fragment.slide.SlideStyleThreeFragment;
import com.eldero.android.application.control.fragment.slide.SlideStyleTwoFragment;
import com.eldero.android.base.slide.control.activity.SlideBaseActivity;

public class HomeSlideActivity extends SlideBaseActivity{
	Fragment currentFragment = new Fragment();
	
	@Override
	public Fragment getStyleFragment() {
		// SlideTypeConfig.slideType is checked against "1", "2" and "3" in turn. When none of them
		// matches, the fragment already in the field is returned, and that starts as a plain empty
		// Fragment.
		if(SlideTypeConfig.slideType == "1"){
			currentFragment = new SlideStyleOneFragment();
		}
		if(SlideTypeConfig.slideType == "2"){
			currentFragment = new SlideStyleTwoFragment();
		}
		if(SlideTypeConfig.slideType == "3"){
			currentFragment = new SlideStyleThreeFragment();
		}
		return currentFragment;
	}
	
	@Override
	public Fragment getMenuFragment() {
		return new SlideDefaultFragment();
	}
	
	@Override
	public void onBackPressed() {
		// Back is fully replaced: super.onBackPressed is never called, so nothing closes here and
		// leaving is up to ExitConfirmListener. The cancel button has no listener and only
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出程序");
		builder.setMessage("是否退出应用？");
		builder.setPositiveButton("确定", new ExitConfirmListener(HomeSlideActivity.this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
