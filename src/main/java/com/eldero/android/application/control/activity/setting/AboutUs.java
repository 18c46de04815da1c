/*
 * Shows the about screen: a back button that closes it with a zoom-out exit animation, and an
 * about entry that opens a "please wait" progress dialog and passes it, with the key "about" and
 * this activity, to AdManager.showAd.
 */
package com.eldero.android.application.control.activity.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.base.advert.AdManager;
import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 软件关于我们页面
 */
public class AboutUs extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView aboutButton;

    private void bindViews() {
        backButton = (Button) findViewById(R.id.back_button);
        aboutButton = (TextView) findViewById(R.id.about_button);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                overridePendingTransition(0, R.anim.zoomout);
                break;

            case R.id.about_button:
                // The dialog is shown before showAd and handed to it; nothing in this class
                // dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(AboutUs.this);
                progressDialog.setMessage("请稍候...");
                progressDialog.show();
                AdManager.getInstance().showAd("about", AboutUs.this, progressDialog);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        // bindViews must run before setListeners, which dereferences the fields it fills.
        bindViews();
        setListeners();
    }
}
