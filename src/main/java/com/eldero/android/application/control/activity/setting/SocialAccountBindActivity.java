/*
 * Lists social platforms through a SocialAccountAdapter and lets the user authorise or unbind each
 * one via ShareSDK. bindPlatform looks a platform up by name: one that is not valid starts
 * authorisation, with results sent to a PlatformAuthListener, while a valid one brings up a
 * confirm dialog whose buttons go to UnbindConfirmListener and CancelUnbindListener. Row clicks go
 * to an AccountItemClickListener and the unbind button to an UnbindClickListener.
 */
package com.eldero.android.application.control.activity.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.application.control.adapter.SocialAccountAdapter;
import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 自媒体绑定页面
 */
@SuppressLint("HandlerLeak")
public class SocialAccountBindActivity extends BaseActivity {

    Handler handler;
    int selectedIndex = 0;
    int defaultIndex = 1;
    private Button unbindButton;
    private ListView accountList;
    SocialAccountAdapter accountAdapter;
    /**
     * Platform from the latest bindPlatform call, replaced on each call.
     */
    Platform platform;

    private void bindViews() {
        accountList = (ListView) findViewById(R.id.list_account);
        unbindButton = (Button) findViewById(R.id.button_unbind);
        unbindButton.setOnClickListener(new UnbindClickListener(this));
        accountList.setCacheColorHint(Color.TRANSPARENT);
    }

    private void setupList() {
        accountAdapter = new SocialAccountAdapter(this);
        accountList.setAdapter(accountAdapter);
        accountList.setOnItemClickListener(new AccountItemClickListener(this));
        // The handler is created only here, after the adapter and listeners, so it is null until
        // setupList has run in onCreate.
        handler = new PlatformHandler(this);
    }

    public void showUnbindDialog() {
        new AlertDialog.Builder(this).setTitle("取消绑定？").setPositiveButton("确定",
                new UnbindConfirmListener(this)).setNegativeButton("取消",
                new CancelUnbindListener(this)).create().show();
    }

    public void bindPlatform(String platformName) {
        platform = ShareSDK.getPlatform(this, platformName);
        // isValid alone picks the branch: authorise when false, offer to unbind when true.
        if (!platform.isValid()) {
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new PlatformAuthListener(this));
            platform.authorize();
        } else {
            showUnbindDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_accountbind);
        bindViews();
        setupList();
    }

    @Override
    protected void onResume() {
        // Refreshes the rows on every resume so they reflect any binding change made while the
        // screen was away; accountAdapter is set in onCreate, which always runs first.
        accountAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
