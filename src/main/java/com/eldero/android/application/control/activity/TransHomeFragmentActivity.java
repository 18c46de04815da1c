/*
 * Five-tab home screen in which a RadioGroup of tab buttons decides which fragment fills the
 * home_fragment container. Every tab switch builds a fresh fragment with createFragment and
 * replaces the old one, so a tab's state is not kept between switches. onCreate must call
 * initViews before initTabs, because initTabs uses the buttons and the group found there. The
 * activity registers itself as BaseActivity.currentActivity and sends the back key to
 * BackExitHelper.
 */
package com.eldero.android.application.control.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldero.android.application.util.BackExitHelper;
import com.eldero.android.application.control.fragment.HomeTabFiveFragment;
import com.eldero.android.application.control.fragment.HomeTabFourFragment;
import com.eldero.android.application.control.fragment.HomeTabOneFragment;
import com.eldero.android.application.control.fragment.HomeTabTwoFragment;
import com.eldero.android.base.hometab.fragment.HomeTabThreeFragment;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;

public class TransHomeFragmentActivity extends FragmentActivity  {
	FragmentManager fragmentManager;
	FragmentTransaction transaction;

	Fragment currentFragment;

	private RadioGroup tabGroup;

	private Handler handler;
	UserInfo userInfo;
	UserManager2 userManager;
	RadioButton tabOne;
	RadioButton tabTwo;
	RadioButton tabThree;
	RadioButton tabFour;
	RadioButton tabFive;

	SharedPreferences prefs;

	final void showTab(int idx) {
		// The manager and transaction fields are overwritten on every call. A committed
		// transaction cannot be reused, so a new one is begun each time.
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		currentFragment = createFragment(idx);
		transaction.replace(R.id.home_fragment, currentFragment);
		transaction.commit();
	}

	private void initTabs() {
		handler = new UserHandler(this);
		userManager=new UserManager2(TransHomeFragmentActivity.this, handler);
		// 初始化显示第一个Fragment
		tabOne.setChecked(true);
		showTab(1);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(TransHomeFragmentActivity.this));

	}
    
	/**
	 * Maps a 1-based tab index to a new fragment instance; any index outside 1 to 5 yields null.
	 */
	public Fragment createFragment(int position) {
		Fragment fragment = null;
		switch (position) {
		case 1:
			fragment = new HomeTabOneFragment();
			break;
		case 2:
			fragment = new HomeTabTwoFragment();
			break;
		case 3:
			fragment = new HomeTabThreeFragment();
			break;
		case 4:
			fragment = new HomeTabFourFragment();
			break;
		case 5:
			fragment = new HomeTabFiveFragment();
			break;
		default:
			break;
		}
		return fragment;
	}
    
	
	
	public void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabOne = (RadioButton) findViewById(R.id.tab_one);
		tabTwo = (RadioButton) findViewById(R.id.tab_two);
		tabThree = (RadioButton) findViewById(R.id.tab_three);
		tabFour = (RadioButton) findViewById(R.id.tab_four);
		tabFive = (RadioButton) findViewById(R.id.tab_five);
		prefs = getSharedPreferences("SubFirst", MODE_PRIVATE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tab);
		BaseActivity.currentActivity=this;
		initViews();
		initTabs();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the back key is consumed. For every other key the method returns false without
		// calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new BackExitHelper(TransHomeFragmentActivity.this).exitApp();
			handled = true;
		}
		return handled;
	}
}
