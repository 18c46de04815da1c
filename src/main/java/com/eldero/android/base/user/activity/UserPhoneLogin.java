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
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.android.base.user.view.MyEditText;

/**
 * Phone number plus verification code login screen, built like UserLogin.
 */
public class UserPhoneLogin extends BaseActivity{

	//basic UI components//
	public Button backButton;
	public Button rightButton;
	public TextView titleView;
	public ProgressDialog progressDialog;
	public Handler handler;
	MyEditText phoneInput; //phone number edittext
	MyEditText codeInput; //verification code edittext
	Button loginButton; //login button
	private TextView registerText; //register text view
    UserManager2 userManager;
	String targetName;
	Bundle targetBundle;
	public static UserPhoneLogin instance = null;
	UserInfo userData = new UserInfo();
	boolean phoneChecked = false;
	boolean codeChecked = false;

	//--------- Create event listeners------------//
	public View.OnClickListener loginClickListener = new PhoneLoginClickListener(this);
	public View.OnClickListener registerClickListener = new PhoneRegisterClickListener(this);
	public TextWatcher phoneWatcher = new PhoneWatcher(this);
	public TextWatcher codeWatcher = new CodeWatcher(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //right button
		titleView = (TextView)findViewById(R.id.common_header_title); //title of this page
		// Reuses the account and password field ids for phone number and code, so the layout must
		// declare those ids.
		phoneInput = (MyEditText)findViewById(R.id.my_account_input); //user input account edittext
		codeInput = (MyEditText)findViewById(R.id.my_password_input); //user input password edittext
		loginButton = (Button)findViewById(R.id.my_login_button); //login button
		registerText = (TextView)findViewById(R.id.register_button); //register button
		progressDialog = new ProgressDialog(this); //progress dialog
		progressDialog.setMessage("请稍候...");
		titleView.setText("登录"); //set title
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * Init the user manager and the listeners
	 */
	private void initListeners(){
		// The handler is passed in here, so initHandler must come first in onCreate.
		userManager = new UserManager2(UserPhoneLogin.this, handler); //new user manager
		loginButton.setOnClickListener(loginClickListener); //set login click listener for login button
		registerText.setOnClickListener(registerClickListener); //set register click listener for register button
		backButton.setOnClickListener(new PhoneLoginBackClickListener(this)); //set back click listener for back button
		phoneInput.addTextChangedListener(phoneWatcher); //set text changed listener for user account input content
		codeInput.addTextChangedListener(codeWatcher); //set text changed listener for user password input content
	}

	public void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Same misspelled extra keys as the other login screens. Callers must match them
			// exactly.
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void initHandler(){
		handler = new PhoneLoginHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_phone_login);
		instance = this;
		readIntent(); //read parameters from intent
		initViews(); //init the views
		// The handler has to exist before initListeners hands it to UserManager2.
		initHandler(); //init the handler
		initListeners(); //init the components' listeners
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears queued messages so nothing reaches the screen after destruction.
		handler.removeCallbacksAndMessages(null); //remove callbacks and messages
	}
}
