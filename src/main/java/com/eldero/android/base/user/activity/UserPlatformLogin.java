package com.eldero.android.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;

/**
 * Third-party login through ShareSDK, with one clickable area per platform.
 */
@SuppressLint("HandlerLeak")
public class UserPlatformLogin extends BaseActivity {
	//basic UI components//
	public Button backButton;
	public Button rightButton;
	public RelativeLayout headerLayout;
	public TextView titleView;
	public ProgressDialog progressDialog;
	protected RelativeLayout firstPlatformLayout; //first platform layout
	protected RelativeLayout secondPlatformLayout; //second platform layout
	protected RelativeLayout thirdPlatformLayout; //third platform layout
    UserManager2 userManager;
    Platform currentPlatform;
	String targetName;
	Bundle targetBundle;
	UserInfo userData = new UserInfo();
	
	/**
	 * Authorize platform by ShareSDK
	 * @param platformName : the name of platform, in order to obtain the right platform
	 * @param account : the account of user
	 */
	final void authorizePlatform(String platformName, String account){
		//get platform by name
		currentPlatform = ShareSDK.getPlatform(UserPlatformLogin.this, platformName); 
		// When the platform already holds a valid authorization, ShareSDK is told to remove
		// cookies on authorize. This is a global ShareSDK setting and is never turned back off
		// here.
		if(currentPlatform.isValid())
			ShareSDK.removeCookieOnAuthorize(true);
		currentPlatform.SSOSetting(false);
		// The listener is replaced on each call, so only the latest authorization request reports
		// back.
		currentPlatform.setPlatformActionListener(new PlatformAuthListener(UserPlatformLogin.this, account)); //set platform action listener
		currentPlatform.authorize(); //call platform method : 'authorize'
	}
	
	//--------- Create event listeners------------//
	public View.OnClickListener firstPlatformClickListener = new PlatformOneClickListener(this);
	public View.OnClickListener secondPlatformClickListener = new PlatformTwoClickListener(this);
	public View.OnClickListener thirdPlatformClickListener = new PlatformThreeClickListener(this);
	/**
	 * Created at field initialization, so it already exists when initListeners passes it to
	 * UserManager2.
	 */
	public Handler handler = new PlatformLoginHandler(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //right button
		headerLayout = (RelativeLayout)findViewById(R.id.common_header_layout); //header layout
		titleView = (TextView)findViewById(R.id.common_header_title); //title of this page
		firstPlatformLayout = (RelativeLayout)findViewById(R.id.user_platform_first_area); //first platform layout
		secondPlatformLayout = (RelativeLayout)findViewById(R.id.user_platform_second_area); //second platform layout
		thirdPlatformLayout = (RelativeLayout)findViewById(R.id.user_platform_third_area); //third platform layout
		titleView.setText("登录"); //set title
		progressDialog = new ProgressDialog(this); //progress dialog
        progressDialog.setMessage("请稍候...");
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * Init the user manager and the listeners
	 */
	private void initListeners(){
		userManager = new UserManager2(UserPlatformLogin.this, handler); //new user manager
		firstPlatformLayout.setOnClickListener(firstPlatformClickListener); //set login click listener for first platform layout
		secondPlatformLayout.setOnClickListener(secondPlatformClickListener); //set login click listener for second platform layout
		thirdPlatformLayout.setOnClickListener(thirdPlatformClickListener); //set login click listener for third platform layout
		backButton.setOnClickListener(new PlatformBackClickListener(this)); //set back click listener for back button
	}

	public void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_platform_login);
		readIntent(); //read parameters from intent
		initViews(); //initialize all the views(components)
		initListeners(); //init the user manager and the listeners
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending messages so none are handled after the screen is gone.
		handler.removeCallbacksAndMessages(null); //remove callbacks and messages
	}
}
