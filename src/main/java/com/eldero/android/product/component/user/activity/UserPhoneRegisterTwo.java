/*
 * Second register step: the number arrives under "phoneStr" and is returned as the account, while
 * the user types the received code and a password twice. The code is already sent when this screen
 * opens, since the first step only starts it after a successful send, so initData starts a
 * 60-second countdown on the resend button. Submit is enabled only while a combined check over the
 * three fields holds, and on click a stricter password check runs before presenter.submitForm. A
 * new send reports through showCodeResult, which restarts or resets the countdown button. On
 * success a "login" event is posted on RxBus and the screen closes. initView must run before the
 * countdown and submit logic, since it binds the watchers and Rx streams.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.utils.ValidateUtil;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.CountdownUtil;
import com.eldero.android.product.utils.InputWatcherFactory;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Phone 注册 获取验证码
 */
public class UserPhoneRegisterTwo extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;

    @BindView(R.id.user_register_confirm_password)
    JmEditText confirmEdit;

    @BindView(R.id.user_register_code)
    JmEditText codeEdit;

    @BindView(R.id.sendcode_btn)
    Button sendcodeBtn;

    @BindView(R.id.user_register_submit)
    Button submitBtn;

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private String phoneNumber;

    private TextWatcher passwordWatcher;
    private TextWatcher codeWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_register_writepass;
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initView() {
        // Returned unchanged by getAccount; null if the extra is missing.
        phoneNumber = getIntent().getStringExtra("phoneStr");
        setupTextWatchers();
        codeEdit.addTextChangedListener(codeWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // The same watcher, built for passwordEdit, is attached to both password fields.
        confirmEdit.addTextChangedListener(passwordWatcher);

        observeSubmitButton();
        bindClickListeners();
    }

    @Override
    protected void initData() {
        startCountdown();
    }

    private void setupTextWatchers() {
        // Watchers are built before initView attaches them, so setupTextWatchers must run first.
        codeWatcher = InputWatcherFactory.INSTANCE.create(3, codeEdit);
        passwordWatcher = InputWatcherFactory.INSTANCE.create(3, passwordEdit);
    }

    @SuppressLint("CheckResult")
    private void observeSubmitButton() {
        // combineLatest emits after each field has emitted once, which textChanges does at once
        // with the current text. The check asks for exactly 6 code characters, both passwords
        // non-empty and no illegal character in the confirm field; length and equality are checked
        // later on click.
        Observable
                .combineLatest(
                        RxTextView.textChanges(codeEdit),
                        RxTextView.textChanges(passwordEdit),
                        RxTextView.textChanges(confirmEdit),
                        (code, password, confirm) -> code.length() == 6
                                && password.length() > 0
                                && confirm.length() > 0
                                && !ValidateUtil.hasIllegalChar(confirm.toString())
                )
                .compose(bindToLifecycle())
                .subscribe(valid -> {
                    submitBtn.setEnabled(valid);
                    submitBtn.setBackgroundResource(valid ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // throttleFirst keeps the first click and drops more within 500 ms, so a double tap sends
        // one request.
        RxView.clicks(sendcodeBtn)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> presenter.sendRegisterCode());

        RxView.clicks(submitBtn)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map(v -> {
                    // All four must hold, e.g. "abc123" twice passes, while "abc12" fails on
                    // length.
                    return getPassword().equals(confirmEdit.getText().toString())
                            && !ValidateUtil.isEmpty(getPassword())
                            && !ValidateUtil.hasIllegalChar(getPassword())
                            && getPassword().length() >= 6;
                })
                .subscribe(isValid -> {
                    if (isValid) {
                        presenter.submitForm("1", true);
                    } else {
                        // The message follows the first failing rule: empty or illegal gives the
                        // password error, shorter than 6 gives the length error, and only a valid
                        // password that differs from the confirmation gives the mismatch message.
                        // For example, "abc" and "abcdef" give the length error, and "abcdef" with
                        // "abcdeg" gives the mismatch.
                        int errorMessageRes = ValidateUtil.isEmpty(getPassword()) ||
                                ValidateUtil.hasIllegalChar(getPassword()) ?
                                R.string.user_phone_register_password_error :
                                getPassword().length() < 6 ?
                                        R.string.user_phone_register_password_error_length :
                                        R.string.user_confirm_password_fail;
                        ToastUtil.show(errorMessageRes);
                    }
                });
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    private void startCountdown() {
        // The button shows 60 on subscribe, before the first tick from CountdownUtil arrives.
        final int countdownSeconds = 60;
        CountdownUtil.countdown(countdownSeconds)
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), countdownSeconds));
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        updateCountdown(num);
                    }

                    private void updateCountdown(Integer num) {
                        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), num));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // When the countdown ends, the button turns back into a clickable resend
                        // button.
                        resetSendCodeButton();
                    }
                });
    }


    private void resetSendCodeButton() {
        // ColorStateList picks the first matching state set: pressed gives white, anything else
        // the theme color. The empty set matches every state, so it must stay last.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};

        ColorStateList colorStateList = new ColorStateList(states, colors);

        sendcodeBtn.setTextColor(colorStateList);
        sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        sendcodeBtn.setEnabled(true);
        sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }


    @Override
    public String getAccount() {
        return phoneNumber;
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public void showCodeResult(String msg) {
        if (msg == null || "".equals(msg)) {
            // On a successful resend the button is greyed and disabled before the countdown starts
            // again, so it cannot be pressed while counting.
            sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendcodeBtn.setEnabled(false);
            sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        } else {
            showError(msg);
            // On failure the button is made clickable at once, so the user can retry without
            // waiting.
            resetSendCodeButton();
        }
    }

    @Override
    public void onSuccess() {
        // The "login" event goes out before finish, while this screen is still alive.
        RxBus.getDefault().post("login" , null);
        finish();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAccountError() {

    }
}
