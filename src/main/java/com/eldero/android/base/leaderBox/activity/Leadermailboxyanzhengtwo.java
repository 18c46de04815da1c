/*
 * Shows the second step of a leader-mailbox verification. It tells the user that an SMS code was
 * sent to the phone number passed in the starting intent, sends that SMS as soon as the screen is
 * built, and hands the three buttons to listener objects that each receive this activity.
 * initViews must run before initListeners, because the send uses phone and the listeners attach to
 * the buttons that initViews looks up. The outcome of the send is delivered to callbackHandler.
 */
package com.eldero.android.base.leaderBox.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.base.leaderBox.service.LeaderBoxSmsSender;
import com.eldero.android.base.platform.activity.BaseActivity;

@SuppressLint("HandlerLeak")
public class Leadermailboxyanzhengtwo extends BaseActivity {

    private Button previousButton;

    private Button resendButton;

    private Button nextButton;

    private TextView hintText;

    EditText codeEdit;

    Bundle bundle;

    String phone;

    String verifyCode;

    String userName;

    String idCard;

    String token;

    String status;

    ProgressDialog progressDialog;

    Handler uiHandler;

    Handler callbackHandler;

    private void initViews() {
        // Both extras are read without checks. If the intent has no "phone" extra, string
        // concatenation shows the text "null" in the hint, and sendVerifyCode receives null.
        Intent intent = getIntent();
        bundle = intent.getBundleExtra("bundle");
        phone = intent.getStringExtra("phone");

        previousButton = (Button) findViewById(R.id.leader_mailbox_yanzhengone_buttonone);
        resendButton = (Button) findViewById(R.id.leader_mailbox_yanzhengtwo_buttontwo);
        nextButton = (Button) findViewById(R.id.leader_mailbox_yanzhengfive_buttonfour);
        codeEdit = (EditText) findViewById(R.id.leadermailboxyanzhengtwo_edit);
        hintText = (TextView) findViewById(R.id.idcard_hintone_text);
        hintText.setText("我们已经给你的手机号码" + phone + "发送了一条验证短信");
    }

    @SuppressLint("HandlerLeak")
    private void initListeners() {
        // The two handlers are created before the sender, so callbackHandler already exists when
        // it is passed in.
        uiHandler = new LeaderBoxSmsHandler(this);
        callbackHandler = new LeaderBoxCallbackHandler(this);

        // 发送短信
        LeaderBoxSmsSender sender = new LeaderBoxSmsSender(this,
                callbackHandler);
        // The SMS goes out every time onCreate runs, so an activity that is recreated sends
        // another code.
        sender.sendVerifyCode(phone);

        previousButton.setOnClickListener(new PreviousClickListener(this));
        resendButton.setOnClickListener(new ResendCodeClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_mailbox_yanzhengtwo_tab);
        initViews();
        initListeners();
    }

}
