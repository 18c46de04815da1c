/*
 * Phone-and-password login screen. Input watchers are attached, and the login button is enabled
 * only while the account is exactly 11 characters and the password is non-empty. Clicks are
 * handled as RxView streams bound to the activity lifecycle. Login shows a progress dialog when
 * the window has focus and asks the presenter to log in, and the presenter's answer through
 * onSuccess, showError or showAccountError dismisses that dialog. Register and update-password
 * both open the phone registration flow, with update-password also passing a valid phone number. A
 * "login" RxBus event closes this screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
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
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserPhoneLogin extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_txt)
    TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    TextView updatePassBtn;
    @BindView(R.id.user_login_btn)
    Button loginBtn;

    private TextWatcher accountWatcher;
    private TextWatcher passwordWatcher;
    /**
     * The dialog is null until the first login click that happens with window focus, so every
     * dismiss is guarded.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_login;
    }

    @Override
    protected void initView() {
        bindInputWatchers();
        bindLoginButton();
        bindClicks();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        //监听注册登陆页面已经登陆，则关闭
        RxBus.getDefault().toObservable("login").compose(bindToLifecycle()).subscribe(o -> finish());
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCode() {
        // This screen returns empty strings for code and name, while the email login screen
        // returns null.
        return "";
    }

    @Override
    public void showCodeResult(String errMessage) {

    }

    @Override
    public void showError(String errMessage) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.show(errMessage);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void showAccountError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.show(R.string.user_phone_error);
    }

    @SuppressLint("CheckResult")
    private void bindClicks() {

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // bindToLifecycle ends each click subscription together with the activity.
        RxView.clicks(loginBtn).compose(bindToLifecycle()).subscribe(o -> {
            // Without window focus no dialog is shown, but the login request still goes out.
            if (hasWindowFocus()) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
                progressDialog.setCanceledOnTouchOutside(true);
            }
            presenter.login("1");
        });
        RxView.clicks(registerBtn).compose(bindToLifecycle()).subscribe(o -> startActivity(new Intent(this, UserPhoneRegisterOne.class)));
        // A valid phone number is passed on as "phoneStr". Any other input shows the phone error
        // and the screen stays open.
        RxView.clicks(updatePassBtn).compose(bindToLifecycle()).subscribe(o -> {
            if (ValidateUtil.isPhone(getAccount())) {
                startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr",
                        getAccount()));
            } else {
                showAccountError();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindLoginButton() {
        Observable<Boolean> phoneObservable = RxTextView.textChanges(accountEdit).map((CharSequence s) -> {
            // The account must be exactly 11 characters; for example, a 10-character entry keeps
            // the button disabled.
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

    private void bindInputWatchers() {
        // Both fields use factory argument 3, while the email login screen passes 1.
        accountWatcher = InputWatcherFactory.INSTANCE.create(3, accountEdit);
        passwordWatcher = InputWatcherFactory.INSTANCE.create(3, passwordEdit);

        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }
}
