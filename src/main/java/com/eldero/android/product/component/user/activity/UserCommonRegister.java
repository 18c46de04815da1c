/*
 * Email registration form with four fields: email, password, confirmation and nickname. Each field
 * gets an input watcher and feeds a stream that enables the submit button only while all four hold
 * text. The submit click runs ordered checks and shows the message for the first one that fails.
 * Only when every check passes does it call presenter.submitForm, and the presenter reads the
 * values back through getAccount, getPassword and getName. On success it posts "login" on RxBus,
 * which the login screens listen for so they close too, and then finishes.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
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

public class UserCommonRegister extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_register_email)
    JmEditText emailEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    JmEditText confirmEdit;
    @BindView(R.id.user_register_nickname)
    JmEditText nicknameEdit;
    @BindView(R.id.user_register_submit)
    Button submitBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.user_common_register;
    }

    @Override
    protected void initView() {

        bindInputWatchers();
        bindSubmitButton();

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        submitBtn.setOnClickListener(v -> {
            // A value of 0 means no error was found. Any other value is a string resource id to
            // show.
            int errMessage = 0;
            String password = getPassword();
            String confirmPassword = confirmEdit.getText().toString();

            // The checks run in a fixed order and stop at the first failure, so the user sees one
            // message at a time: email format, then nickname, then password length, then password
            // content, then confirmation match.
            if (!ValidateUtil.isEmail(emailEdit.getText())) {
                errMessage = R.string.user_email_error;
            } else if (ValidateUtil.hasIllegalChar(nicknameEdit.getText().toString()) || ValidateUtil.isEmpty(nicknameEdit.getText().toString()))
            {
                errMessage = R.string.user_common_register_nickname_error;
            } else if (passwordEdit.getText().length() < 6) {
                errMessage = R.string.user_common_register_password_error_length;
            } else if(ValidateUtil.isEmpty(passwordEdit.getText().toString()) || ValidateUtil.hasIllegalChar(passwordEdit.getText().toString()))
            {
                errMessage = R.string.user_common_register_password_error;
            }
            else if(!password.equals(confirmPassword))
            {
                errMessage = R.string.user_confirm_password_fail;
            }

            // On success the form is submitted with the flag true. The update-password screen
            // calls the same method with false.
            if(errMessage != 0)
            {
                ToastUtil.show(errMessage);
            }
            else {
                //提交表单
                presenter.submitForm("0", true);
            }
        });
    }

    @Override
    public String getCode() {
        // Registration has no code field, so an empty string is returned.
        return "";
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showAccountError() {
        ToastUtil.show(R.string.user_email_error);
    }

    @Override
    public void onSuccess() {
        // The event is posted before finishing, so any login screen subscribed to "login" closes
        // as well.
        RxBus.getDefault().post("login", null);
        UserCommonRegister.this.finish();
    }

    @Override
    public String getAccount() {
        return emailEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }


    @Override
    public void showCodeResult(String errMessage) {

    }

    @Override
    public void showError(String errMessage) {
        ToastUtil.show(errMessage);
    }

    @Override
    public String getName() {
        return nicknameEdit.getText().toString();
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    private void bindInputWatchers() {
        // The nickname watcher is built with factory argument 2. The other three fields use 3.
        TextWatcher emailWatcher = InputWatcherFactory.INSTANCE.create(3, emailEdit);
        TextWatcher nicknameWatcher = InputWatcherFactory.INSTANCE.create(2, nicknameEdit);
        TextWatcher passwordWatcher = InputWatcherFactory.INSTANCE.create(3, passwordEdit);
        TextWatcher confirmWatcher = InputWatcherFactory.INSTANCE.create(3, confirmEdit);

        emailEdit.addTextChangedListener(emailWatcher);
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmEdit.addTextChangedListener(confirmWatcher);
    }

    @SuppressLint("CheckResult")
    private void bindSubmitButton() {
        Observable<Boolean> emailObservable = RxTextView.textChanges(emailEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> passwordObservable = RxTextView.textChanges(passwordEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> confirmObservable = RxTextView.textChanges(confirmEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });
        Observable<Boolean> nicknameObservable = RxTextView.textChanges(nicknameEdit).map((CharSequence s) -> {
            return s.length() > 0;
        });

        // The four-source combineLatest needs every field to have emitted once. Because
        // textChanges emits the current text on subscribe, the button is set right away. Example:
        // with all fields filled except an empty nickname, the result is false, so the button is
        // disabled and gets the unclickable background.
        Observable.combineLatest(emailObservable, passwordObservable, confirmObservable, nicknameObservable, (email, password, confirm, nickname) -> {
            return email && password && confirm && nickname;
        }).compose(bindToLifecycle()).subscribe((Boolean enabled) -> {
            submitBtn.setEnabled(enabled);
            submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
        });
    }

}
