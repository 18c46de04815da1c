/*
 * Phone-number login screen that also offers third-party login through the ShareSDK platforms QQ,
 * Sina Weibo and WeChat. The click handlers are public methods that take a View, and none of them
 * is attached in initView. Password login and platform login both show a progress dialog and call
 * the presenter with a type string. The presenter answers through onSuccess, showError or
 * showAccountError, and each of these dismisses the dialog. A "login" RxBus event closes the
 * screen too.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.utils.ValidateUtil;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserGroupLogin extends BaseActivity<UserPresenter> implements UserContract.UserView
{

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;

    /**
     * The dialog is assigned by loginClick and login, so it can still be null when a callback
     * arrives. That is why every dismiss is guarded.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId()
    {
        return R.layout.user_group_login;
    }

    @Override
    protected void initView()
    {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        bindLoginButton();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData()
    {
        //监听注册登陆页面已经登陆，则关闭
        RxBus.getDefault().toObservable("login").compose(bindToLifecycle()).subscribe(o -> finish());
    }

    @Override
    public void initPresenter()
    {
        presenter = new UserPresenter();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Any dialog still showing when the screen returns to the foreground is dismissed, so it
        // does not stay up after a login flow was left midway.
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public String getAccount()
    {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword()
    {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCode()
    {
        return null;
    }

    @Override
    public void showCodeResult(String errMessage)
    {

    }

    @Override
    public void showError(String errMessage)
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // Null or empty messages only close the dialog and show no toast.
        if(errMessage!=null&&!"".equals(errMessage)){
            ToastUtil.show(errMessage);
        }
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public void showAccountError()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
        ToastUtil.show(R.string.user_phone_error);
    }

    @SuppressLint("CheckResult")
    private void bindLoginButton()
    {
        Observable<Boolean> phoneObservable = RxTextView.textChanges(accountEdit).map((CharSequence s) -> {
            // The account counts as ready only at exactly 11 characters; for example, 10
            // characters keep the button disabled. Only the length is tested here, not whether the
            // characters are digits.
            return s.length() == 11;
        });
        Observable<Boolean> passObservable = RxTextView.textChanges(passwordEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable
                .combineLatest(phoneObservable, passObservable, (phone, pass) -> phone && pass)
                .compose(bindToLifecycle())
                .subscribe(enabled -> {
                    loginBtn.setEnabled(enabled);
                    loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    public void loginClick(View v)
    {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        // Touching outside dismisses only the dialog. Nothing here cancels the request that
        // follows.
        progressDialog.setCanceledOnTouchOutside(true);
        presenter.login("1");
    }

    public void qqClick(View v) {
        login(QQ.NAME, "2");
    }

    public void registerClick(View v) {
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    public void sinaClick(View v) {
        login(SinaWeibo.NAME, "3");
    }

    public void updatepassClick(View v) {
        // Only a valid phone number opens the phone registration flow, passing the number as
        // "phoneStr". Any other input shows the phone error instead.
        if (ValidateUtil.isPhone(getAccount()))
        {
            startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr",
                    getAccount()));
        } else {
            showAccountError();
        }
    }

    public void wechatClick(View v) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // the catch handles that case with the same toast as a null result.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (packageInfo == null) {
                ToastUtil.show(R.string.userlogin_install_noapp);
            }
            else {
                login(Wechat.NAME, "5");
            }
        }
        catch (Exception e) {
            ToastUtil.show(R.string.userlogin_install_noapp);
        }
    }

    private void login(String platformName, String type) {
        // Without window focus no new dialog is created and progressDialog keeps its previous
        // value, which may be null. The platform login still proceeds either way.
        if(hasWindowFocus()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.loginWithPlatform(platformName, type);
    }
}
