package com.eldero.android.base.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.android.base.user.view.MyEditText;

/**
 * Second registration step: phone number, verification code and password, with a resend button
 * throttled by a countdown.
 */
public class UserPhoneRegisterSecond extends BaseActivity {

	//basic UI components//
	public Button backButton;
	public Button rightButton;
	public TextView titleView;
	public MyEditText phoneInput, codeInput, passwordInput;  // Phone number input, verification code and input password
	public Button finishButton; // Finish register button
	public Button resendButton; // Resend verification button
	/**
	 * Static, so a newly created screen replaces the timer reference held by an earlier one.
	 */
	public static RegisterCountDownTimer countDownTimer; // Count down timer for send verification code button
	public Handler handler;
	public ProgressDialog progressDialog;
	UserManager2 userManager;
	String targetName;
	/**
	 * getStringExtra returns null when the "phone" extra is missing, so after readIntent this can
	 * be null, not "".
	 */
	String phoneNumber = "";
	String codeValue = "";
	String passwordValue = "";
	String confirmValue = "";
	boolean phoneChecked = false;
	boolean codeChecked = false;
	boolean passwordChecked = false;
		
	//--------- Create event listeners------------//
	public View.OnClickListener finishClickListener = new RegisterFinishClickListener(this);
	public View.OnClickListener resendClickListener = new ResendClickListener(this);
	public TextWatcher phoneWatcher = new RegisterCodeWatcher(this);
	public TextWatcher codeWatcher = new RegisterPhoneWatcher(this);
	public TextWatcher passwordWatcher = new RegisterPasswordWatcher(this);

	/**
	 * Init views
	 */
	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //right button
		titleView = (TextView)findViewById(R.id.common_header_title); //title of this page
		phoneInput = (MyEditText)findViewById(R.id.phone_input); //input phone number
		codeInput = (MyEditText)findViewById(R.id.code_input); //input verification code
		passwordInput = (MyEditText)findViewById(R.id.password_input); //input password
		finishButton = (Button)findViewById(R.id.complete_button); //complete button
		resendButton = (Button)findViewById(R.id.resend_button); //resend phone verification code button
		progressDialog = new ProgressDialog(this); //progress dialog
		progressDialog.setMessage("请稍候...");
		rightButton.setVisibility(View.GONE);
		titleView.setText("注册"); //set title
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
	}

	/**
	 * Read intent
	 */
	public void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Unlike the other screens, no target bundle is read here.
			phoneNumber = intent.getStringExtra("phone");
			targetName = intent.getStringExtra("tragetName");
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void initHandler(){
		handler = new RegisterHandler(this);
	}
	
	/**
	 * Load all components' listeners
	 */
	public void initListeners(){
		userManager = new UserManager2(this, handler); //new user manager
		// 60000 ms total with a 1000 ms tick gives 60 ticks, one per second.
		countDownTimer = new RegisterCountDownTimer(UserPhoneRegisterSecond.this, 60000L, 1000L);
		// The countdown starts as soon as the screen is created, before the user presses resend.
		countDownTimer.start(); //start count down 60 seconds
		backButton.setOnClickListener(new RegisterBackClickListener(this)); //set back click listener for back button
		finishButton.setOnClickListener(finishClickListener); //set the click listener for finish button
		resendButton.setOnClickListener(resendClickListener); //set resend click listener for request verification code button
		phoneInput.addTextChangedListener(phoneWatcher); //set text watcher for user phone input edittext
		phoneInput.setText(phoneNumber); //the phone number of step one
		codeInput.addTextChangedListener(codeWatcher); //set text watcher for user verification code input edittext
		passwordInput.addTextChangedListener(passwordWatcher); //set text watcher for user password input edittext
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_phone_register_second);
		readIntent(); //read parameters from intent
		initViews(); //init the views
		// The handler must exist before initListeners builds UserManager2 with it.
		initHandler(); //init the handler
		initListeners(); //init the listeners
	}
}
