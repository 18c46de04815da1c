/*
 * Launch screen: as soon as it is created it shows a BannerFragment, asks AdManager for the
 * "splash" ad and starts an update check. It also registers itself as
 * BaseActivity.currentActivity, a static slot shared with other screens. On destroy it releases
 * the shared UpdateChecker instance and closes its dialog if one is showing.
 */
package com.eldero.android.application.control.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.base.advert.AdManager;
import com.eldero.android.base.update.model.checker.UpdateChecker;
import com.eldero.android.base.banner.fragment.BannerFragment;
import com.eldero.android.base.platform.activity.BaseActivity;

public class SplashActivity extends FragmentActivity {
	
	private AlertDialog dialog;
	private UpdateChecker updateChecker;
	
	// 显示启动广告
	private void showSplashAd() {
		AdManager.getInstance().showAd("splash", this, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		BaseActivity.currentActivity = this;
		
		setContentView(R.layout.fragment_main);
		
		final BannerFragment fragment = new BannerFragment(); 
		// A recreated screen gets its banner back from the fragment manager.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.fragment_container, fragment).commit();
		}
		
		showSplashAd();
		
		// The checker is kept in a field, but the cleanup in onDestroy goes through the static
		// UpdateChecker.instance, not through this reference.
		updateChecker = new UpdateChecker(this);
		updateChecker.check();
		
	}
	
	@Override
	protected void onDestroy() {
		if(UpdateChecker.instance != null){
			UpdateChecker.instance.release();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.d.a.g.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.d.a.g.b(this);
		super.onResume();
	}
	
}
