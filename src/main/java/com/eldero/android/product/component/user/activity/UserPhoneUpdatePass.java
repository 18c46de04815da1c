/*
 * Password reset screen: the number comes under "phone" from the first phone step, and the user
 * enters the code and a new password twice. As on the register screen, a 60-second countdown
 * starts in initData, since the code was already sent before this screen opened. Submit is enabled
 * by the combined field check. On click, validation picks one error toast or calls
 * presenter.submitForm with false. Sending a new code disables the button first, and
 * showCodeResult then either restarts the countdown or makes the button clickable again. On
 * success a "login" event is posted and the screen closes.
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
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Phone 修改密码
 */
public class UserPhoneUpdatePass extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;

    @BindView(R.id.user_updatepass_confirm)
    JmEditText passwordConfirmEdit;

    @BindView(R.id.user_register_code)
    JmEditText codeEdit;

    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;

    @BindView(R.id.user_register_submit)
    Button submitBtn;

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Overwritten in initView by the extra, which may be null if the sender left it out.
     */
    private String phone = "";

    private TextWatcher passwordWatcher;
    private TextWatcher confirmWatcher;
    private TextWatcher codeWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_update_pass;
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        setupTextWatchers();
        codeEdit.addTextChangedListener(codeWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Unlike the register screen, each password field gets its own watcher.
        passwordConfirmEdit.addTextChangedListener(confirmWatcher);
        observeSubmitButton();
        //点击发送验证码
        sendCodeBtn.setOnClickListener(v -> {
            // Disabling before the request stops a second tap; showCodeResult later re-enables it
            // through the countdown or the reset.
            sendCodeBtn.setEnabled(false);
            presenter.sendResetCode();
        });

        submitBtn.setOnClickListener(v -> {
            // Zero means no error, which happens only on the branch that submits the form.
            int errorMessageRes = 0;

            // The rules run in order: empty or illegal characters, then length under 6, then
            // equality. For example, "abc" gives the length error, "abcdef" with "abcdeg" gives
            // the mismatch error, and "abcdef" twice submits.
            if (ValidateUtil.isEmpty(getPassword()) || ValidateUtil.hasIllegalChar(getPassword())) {
                errorMessageRes = R.string.user_phone_updatepass_error;
            } else if (getPassword().length() < 6) {
                errorMessageRes = R.string.user_phone_updatepass_error_length;
            } else if (getPassword().equals(passwordConfirmEdit.getText().toString())) {
                presenter.submitForm("1", false);
            } else {
                errorMessageRes = R.string.user_confirm_password_fail;
            }

            if (errorMessageRes != 0) {
                ToastUtil.show(errorMessageRes);
            }
        });

        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    @Override
    protected void initData() {
        startCountdown();
    }

    private void setupTextWatchers() {
        codeWatcher = InputWatcherFactory.INSTANCE.create(3, codeEdit);
        passwordWatcher = InputWatcherFactory.INSTANCE.create(3, passwordEdit);
        confirmWatcher = InputWatcherFactory.INSTANCE.create(3, passwordConfirmEdit);
    }


    @SuppressLint("CheckResult")
    private void observeSubmitButton() {
        // Enables submit only with a 6-character code, two non-empty passwords and no illegal
        // character in the confirmation; textChanges emits the current text at once, so the button
        // state is set at start.
        Observable
                .combineLatest(
                        RxTextView.textChanges(codeEdit),
                        RxTextView.textChanges(passwordEdit),
                        RxTextView.textChanges(passwordConfirmEdit),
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



    private void startCountdown() {
        final int countdownSeconds = 60;
        // doOnSubscribe sets the text to 60 at once; each onNext shows the remaining count from
        // CountdownUtil, and completion resets the button.
        CountdownUtil.countdown(countdownSeconds)
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> {
                    sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), countdownSeconds));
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
                        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), num));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        resetSendCodeButton();
                    }
                });
    }


    private void resetSendCodeButton() {
        // The pressed state set comes first because the empty set matches everything and would win
        // if listed earlier.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};

        ColorStateList colorStateList = new ColorStateList(states, colors);

        sendCodeBtn.setTextColor(colorStateList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }


    @Override
    public String getAccount() {
        return phone;
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getName() {
        // Returns null here, where the two register screens return an empty string.
        return null;
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public void showCodeResult(String msg) {
        if (msg == null || "".equals(msg)) {
            // Greys and disables the button before restarting the countdown, so it stays unusable
            // until the countdown completes.
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        } else {
            showError(msg);
            resetSendCodeButton();
        }
    }

    @Override
    public void onSuccess() {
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
