/*
 * Email-and-password login screen that links its inputs to a UserPresenter through the
 * UserContract.UserView callbacks. initView attaches input watchers and keeps the login button
 * enabled only while both fields hold text. It also routes clicks on the login, register and
 * password-update views through onClick, which tells them apart by view id. On login the account
 * must pass an email check before the presenter is asked to log in. The presenter reads the fields
 * back through getAccount and getPassword and answers through onSuccess, showError or
 * showAccountError. A "login" event on RxBus, which the register and update-password screens post
 * on success, closes this screen as well.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.utils.ValidateUtil;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.InputWatcherFactory;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonLogin extends BaseActivity<UserPresenter> implements View.OnClickListener, UserContract.UserView
{

    @BindView(R.id.top_toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_btn)
    TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    TextView updateBtn;
    @BindView(R.id.user_login_btn)
    Button loginBtn;

    @Override
    protected int getLayoutId()
    {
        return R.layout.user_common_login;
    }

    @Override
    protected void initView()
    {
        bindInputWatchers();
        bindLoginButton();

        // The activity itself listens to all three views.
        loginBtn.setOnClickListener(this);

        registerBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);

        // The top bar's left button behaves like the system back key.
        mTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * bindToLifecycle ends the subscription with the activity. The returned Disposable is not
     * kept, so the lint check for ignored results is suppressed.
     */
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
    public void showAccountError()
    {
        ToastUtil.show(R.string.user_email_error);
    }

    @Override
    public void onSuccess()
    {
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
        // This screen has no code field, so null is supplied.
        return null;
    }

    @Override
    public void showCodeResult(String errMessage)
    {

    }

    @Override
    public void showError(String errMessage)
    {
        ToastUtil.show(errMessage);
    }

    @Override
    public String getName()
    {
        // There is no name field here either, so null is supplied.
        return null;
    }

    @SuppressLint("CheckResult")
    private void bindLoginButton()
    {
        // A field counts as ready once it has at least one character. No format is checked at this
        // stage.
        Observable<Boolean> emailObservable = RxTextView.textChanges(accountEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> passwordObservable = RxTextView.textChanges(passwordEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });

        Observable
                .combineLatest(emailObservable, passwordObservable, (email, password) -> email && password)
                .compose(bindToLifecycle())
                .subscribe(enabled -> {
                    loginBtn.setEnabled(enabled);
                    loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    private void bindInputWatchers()
    {
        // Each edit gets its own watcher instance from the shared factory, both created with
        // argument 1.
        TextWatcher emailWatcher = InputWatcherFactory.INSTANCE.create(1, accountEdit);
        TextWatcher passwordWatcher = InputWatcherFactory.INSTANCE.create(1, passwordEdit);

        accountEdit.addTextChangedListener(emailWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.user_login_btn: //登录
                // The email format is checked only at click time, because the enable stream only
                // guarantees that the fields are non-empty. A non-email account shows a toast and
                // returns before any presenter call.
                if(!ValidateUtil.isEmail(accountEdit.getText().toString()))
                {
                    ToastUtil.show(R.string.user_common_login_email_error);
                    return;
                }
                presenter.login("0");
                break;
            case R.id.user_register_btn: //注册
                intent = new Intent(UserCommonLogin.this, UserCommonRegister.class);
                startActivity(intent);
                break;
            case R.id.user_updatepass_txt: //更改密码
                intent = new Intent(UserCommonLogin.this, UserCommonUpdatePass.class);
                // The typed account is passed on as "loginEmail" so the update screen can prefill
                // it.
                intent.putExtra("loginEmail", getAccount());
                startActivity(intent);
                // Both fields are cleared after the update screen starts. The enable stream then
                // sees empty text and disables the login button again.
                accountEdit.setText("");
                passwordEdit.setText("");
                break;
        }
    }
}
