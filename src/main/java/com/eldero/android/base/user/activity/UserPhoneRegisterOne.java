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
 * First registration step: the user enters a phone number and taps next.
 */
public class UserPhoneRegisterOne extends BaseActivity{

	//basic UI components//
	public Button backButton;
	public Button rightButton;
	public TextView titleView;
	public MyEditText phoneInput; //input phone number
	public Button nextButton; //next step button
	public ProgressDialog progressDialog;
    UserManager2 userManager;
	String targetName;
	public Handler handler;
	Bundle targetBundle;
	/**
	 * Starts as "". Nothing in this class assigns it.
	 */
	String phoneNumber = "";
	public static UserPhoneRegisterOne instance = null;

	//--------- Create event listeners------------//
	public TextWatcher phoneWatcher = new PhoneRegisterTextWatcher(this);
	public View.OnClickListener nextClickListener = new PhoneNextClickListener(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //right button
		titleView = (TextView)findViewById(R.id.common_header_title); //title of this page
		phoneInput = (MyEditText)findViewById(R.id.my_phone_input); //user input phone number
		nextButton = (Button)findViewById(R.id.next_button); //next button
		progressDialog = new ProgressDialog(this); //progress dialog
		progressDialog.setMessage("请稍候...");
		titleView.setText("注册"); //set title
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * Init the user manager and the listeners
	 */
	private void initListeners(){
		// Takes handler, which is still null unless initHandler has run, so keep initHandler
		// before this call.
		userManager = new UserManager2(UserPhoneRegisterOne.this, handler); //new user manager
		backButton.setOnClickListener(new PhoneRegisterBackClickListener(this)); //set back click listener for back button
		phoneInput.addTextChangedListener(phoneWatcher); //set text changed listener for user phone input edittext
		nextButton.setOnClickListener(nextClickListener); //set the click listener for next button
	}

	public void readIntent(){
		Intent intent = getIntent();
		if(intent != null){
			// Extra keys use the spelling "tragetName" and "tragetBundle", which callers must
			// match.
			targetName = intent.getStringExtra("tragetName");
			targetBundle = intent.getBundleExtra("tragetBundle");
		}
	}
	
	@SuppressLint("HandlerLeak")
	public void initHandler(){
		handler = new PhoneRegisterHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account_phone_register_first);
		instance = this;
		readIntent(); //read parameters from intent
		initViews(); //init the views
		// Handler before listeners, for the reason given in initListeners.
		initHandler(); //init the handler
		initListeners(); //init the listeners
	}
}
