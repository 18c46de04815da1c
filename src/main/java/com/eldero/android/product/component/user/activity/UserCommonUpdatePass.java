/*
 * Password reset screen. The user enters an account email, requests a reset code, types the code
 * and the new password twice, then submits. The account may be prefilled from the "loginEmail"
 * extra that the email login screen sends. The send-code button is disabled at click time, and the
 * presenter answers through showCodeResult. On error that method restores the button; on success
 * it starts a 60-second CodeCountdownTimer that relabels the button each second and re-enables it
 * when it finishes. Submit is enabled only when all fields are filled and the code is exactly six
 * characters, and success posts "login" on RxBus before closing.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.eldero.android.product.utils.InputWatcherFactory;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonUpdatePass extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_loginname)
    JmEditText accountEdit;
    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    JmEditText passwordConfirmEdit;
    @BindView(R.id.user_register_submit)
    Button submitBtn;


    /**
     * The timer is created in initData and cancelled in onDestroy. onDestroy calls cancel without
     * a null check, so initData must have run first.
     */
    private CodeCountdownTimer countDownTimer;

    private TextWatcher accountWatcher;
    private TextWatcher codeWatcher;
    private TextWatcher passwordWatcher;
    private TextWatcher confirmWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_update_pass;
    }

    @Override
    protected void initView() {
        String loginEmail = getIntent().getStringExtra("loginEmail");
        accountEdit.setText(loginEmail);
        if(ValidateUtil.isNotEmpty(loginEmail))
        {
            accountEdit.setSelection(loginEmail.length());
        }

        bindSubmitButton();
        bindInputWatchers();

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        sendCodeBtn.setOnClickListener(v -> {
            if (ValidateUtil.isEmail(accountEdit.getText())) {
                // The button is disabled before the request so repeated taps do not send several
                // requests while one is pending. showCodeResult decides when it becomes usable
                // again.
                sendCodeBtn.setEnabled(false);
                presenter.sendResetCode();
            } else {
                ToastUtil.show(R.string.user_email_error);
            }
        });

        submitBtn.setOnClickListener(v -> {
            int errMessage = 0;
            // Empty or illegal characters are checked first, then a length below six, then a
            // confirmation mismatch, and the first hit wins. Unlike registration, emptiness comes
            // before length here, so an empty password gets the general error rather than the
            // length message. Example: "abc12" passes the first check and fails on length.
            if(ValidateUtil.isEmpty(getPassword()) || ValidateUtil.hasIllegalChar(getPassword()))
            {
                errMessage = R.string.user_common_updatepass_error;
            }
            else if(getPassword().length() < 6) {
                errMessage = R.string.user_common_updatepass_error_length;
            } else if(getPassword().equals(passwordConfirmEdit.getText().toString()) == false)
            {
                errMessage = R.string.user_confirm_password_fail;
            }

            // With no error, submitForm is called with false, where registration passes true.
            if (errMessage != 0) {
                ToastUtil.show(errMessage);
            } else {
                //submit
                presenter.submitForm("0", false);
            }
        });
    }

    @Override
    protected void initData() {
        // The countdown lasts 60000 ms with a tick every 1000 ms, so it runs one minute and
        // updates once per second.
        countDownTimer = new CodeCountdownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, so the timer no longer touches sendCodeBtn
        // after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void showAccountError() {
    }

    @Override
    public void onSuccess() {
        // This is the same "login" event that registration posts, so any open login screen
        // finishes as well.
        RxBus.getDefault().post("login", null);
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
        return codeEdit.getText().toString();
    }

    @Override
    public void showCodeResult(String errMessage) {
        // A null or empty message means the code request succeeded. Any other value is error text.
        if(errMessage != null && !"".equals(errMessage))
        {
            // On failure the button is re-enabled at once, so the user can retry without waiting
            // for a countdown.
            resetSendCodeButton();
            showError(errMessage);
        }
        else {
            // On success the countdown starts, and the button stays disabled with greyed text and
            // background until onFinish calls resetSendCodeButton.
            countDownTimer.start();
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
        }
    }

    @Override
    public void showError(String errMessage) {
        ToastUtil.show(errMessage);
    }

    @Override
    public String getName() {
        return "";
    }

    private void bindInputWatchers() {
        accountWatcher = InputWatcherFactory.INSTANCE.create(1, accountEdit);
        codeWatcher = InputWatcherFactory.INSTANCE.create(3, codeEdit);
        passwordWatcher = InputWatcherFactory.INSTANCE.create(3, passwordEdit);
        confirmWatcher = InputWatcherFactory.INSTANCE.create(3, passwordConfirmEdit);

        accountEdit.addTextChangedListener(accountWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordConfirmEdit.addTextChangedListener(confirmWatcher);
    }

    @SuppressLint("CheckResult")
    private void bindSubmitButton() {
        Observable<Boolean> emailObservable = RxTextView.textChanges(accountEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> codeObservable = RxTextView.textChanges(codeEdit).map((CharSequence s) -> {
            // The code counts as ready only at exactly six characters. Five or seven characters
            // keep submit disabled.
            return s.length() == 6;
        });
        Observable<Boolean> passwordObservable = RxTextView.textChanges(passwordEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> confirmObservable = RxTextView.textChanges(passwordConfirmEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });

        Observable.combineLatest(emailObservable, codeObservable, passwordObservable, confirmObservable, (email,
                                                                                                          code, password, confirm) -> {
            return email && code && password && confirm;
        }).compose(bindToLifecycle()).subscribe((Boolean enabled) -> {
            submitBtn.setEnabled(enabled);
            submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
        });
    }

    private void resetSendCodeButton()
    {
        // The two arrays are parallel: the pressed state maps to white text, and the empty state
        // set matches every other state and maps to the theme color. ColorStateList uses the first
        // entry that matches, so the pressed entry must come first.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(UserCommonUpdatePass.this, R.color.app_theme_color)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(colorStateList);
        // This same reset runs both after a failed request and when the countdown ends.
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    /**
     * It is an inner class so its callbacks can reach sendCodeBtn and resetSendCodeButton of the
     * enclosing activity.
     */
    private class CodeCountdownTimer extends CountDownTimer {

        private CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds. For example, 59400 ms left shows 59.
            sendCodeBtn.setText(millisUntilFinished / 1000 + " 秒后重发 ");
        }
    }
}
