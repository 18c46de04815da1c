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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * UserLogin
 * </p>
 * 
 */
public class UserLogin extends BaseActivity{

	//basic UI components//
	public Button backButton;
	public Button rightButton;
	public TextView titleView;
	public ProgressDialog progressDialog;
	public Handler handler;
	MyEditText accountInput; //account edittext
	MyEditText passwordInput; //password edittext
	Button loginButton; //login button
	private Button registerButton; //register button
    UserManager2 userManager;
	String targetName;
	Bundle targetBundle;
	/**
	 * Static reference to the latest created screen, set in onCreate and not cleared in onDestroy.
	 */
	public static UserLogin instance = null;
	public static boolean isShowing = false;
	UserInfo userData = new UserInfo();
	boolean accountChecked = false;
	boolean passwordChecked = false;

	//--------- Create event listeners------------//
	public View.OnClickListener loginClickListener = new UserLoginClickListener(this);
	public View.OnClickListener registerClickListener = new UserRegisterClickListener(this);
	public TextWatcher accountWatcher = new AccountWatcher(this);
	public TextWatcher passwordWatcher = new PasswordWatcher(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //right button
		titleView = (TextView)findViewById(R.id.common_header_title); //title of this page
		accountInput = (MyEditText)findViewById(R.id.my_account_input); //user input account edittext
		passwordInput = (MyEditText)findViewById(R.id.my_password_input); //user input password edittext
		loginButton = (Button)findViewById(R.id.my_login_button); //login button
		registerButton = (Button)findViewById(R.id.my_register_button); //register button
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
		// Receives handler, so initHandler must run before this or the manager is given null.
		userManager = new UserManager2(UserLogin.this, handler); //new user manager
		loginButton.setOnClickListener(loginClickListener); //set login click listener for login button
		registerButton.setOnClickListener(registerClickListener); //set register click listener for register button
		backButton.setOnClickListener(new UserLoginBackClickListener(this)); //set back click listener for back button
		accountInput.addTextChangedListener(accountWatcher); //set text changed listener for user account input content
		passwordInput.addTextChangedListener(passwordWatcher); //set text changed listener for user password input content
	}

	public void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// The extra keys are spelled "tragetName" and "tragetBundle". Senders must use the
			// same spelling.
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}

	public boolean isEmailValid(String realValue){
		String expr = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		// The pattern is compiled again on every call.
		Pattern pattern = Pattern.compile(expr);
		Matcher matcher = pattern.matcher(realValue);
		return matcher.matches();
	}
	
	@SuppressLint("HandlerLeak")
	public void initHandler(){
		handler = new UserLoginHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_my_login);
		// Publishes this screen through the static field before anything else is set up.
		instance = this;
		readIntent(); //read parameters from intent
		initViews(); //init the views
		initHandler(); //init the handler
		initListeners(); //init the components' listeners
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages so none are delivered to this destroyed screen. It assumes
		// initHandler ran in onCreate.
		handler.removeCallbacksAndMessages(null); //remove callbacks and messages
	}
}
