/*
 * Third-party login screen: each platform button calls loginbase, which may show a progress dialog
 * and asks the presenter to log in with a platform name and type code. The optional target class
 * name and bundle are read from the intent in initData. onSuccess uses them to open that screen by
 * name within this package and forwards the bundle. Both onSuccess and showError dismiss the
 * dialog created in loginbase, if there is one. The form getters return null, since no form fields
 * exist on this screen.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;

/**
 * 第三方登录
 */
public class UserSocialLogin extends BaseActivity<UserPresenter> implements UserContract.UserView {

    /**
     * Fully qualified class name of the screen to open after login; null or empty means the screen
     * just closes.
     */
    private String tragetName;
    private Bundle tragetBundle;
    /**
     * Created only when loginbase runs while the window has focus, so every use checks it for
     * null.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.user_social_login;
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    @Override
    protected void initData() {
        tragetName = getIntent().getStringExtra("tragetName");
        tragetBundle = getIntent().getBundleExtra("tragetBundle");
    }

    @Override
    public void showCodeResult(String msg) {
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }


    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (tragetName != null && !"".equals(tragetName)) {
            Intent intent = new Intent();
            // The component is resolved inside this app's own package, so the target must be a
            // class in it.
            intent.setComponent(new ComponentName(getPackageName(), tragetName));
            intent.putExtra("tragetBundle", tragetBundle);
            startActivity(intent);
        }
        // Closes in both cases, whether or not a target was opened.
        finish();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Null or empty messages only dismiss the dialog, with no toast.
        if (msg != null && !"".equals(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAccountError() {

    }

    /**
     *  QQ登录具体操作
     */
    public void qqClick(View view) {
        loginbase(QQ.NAME, "2");
    }

    /**
     * 新浪登录具体操作
     */
    public void sinaClick(View view) {
        loginbase(SinaWeibo.NAME, "3");

    }

    /**
     * 微信登录具体操作
     */
    public void wechatClick(View view) {
        try {
            // getPackageInfo throws when the package is missing, so the catch below handles the
            // not-installed case; the null check covers a null return.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (packageInfo == null) {
                ToastUtil.show(R.string.userlogin_install_noapp);
            } else {
                loginbase(Wechat.NAME, "5");
            }
        } catch (Exception e) {
            ToastUtil.show(R.string.userlogin_install_noapp);
        }
    }

    //第三方登录
    private void loginbase(String platformName, String type) {
        // The dialog is skipped when the window lacks focus, but the login request is still sent.
        if (hasWindowFocus()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            // Touching outside closes the dialog without stopping the login request.
            progressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.loginWithPlatform(platformName, type);
    }
}
