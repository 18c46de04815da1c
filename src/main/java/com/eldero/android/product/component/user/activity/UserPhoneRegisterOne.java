/*
 * First step of the phone flow. It either locks a number passed in under "phoneStr" or accepts a
 * typed 11-character number, then asks the presenter for a verification code. If a number was
 * passed in, the button is enabled at once and a reset code is requested. Otherwise the button
 * follows the input length and a register code is requested. The presenter answers through
 * showCodeResult: an empty message means success and opens the next screen with the number, and
 * any other message is shown as a toast. The phone field is set once in initView, and the click
 * handler and showCodeResult both branch on it the same way.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * Phone 注册 发送验证码
 */
public class UserPhoneRegisterOne extends BaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.user_register_phone)
    JmEditText phoneEdit;

    @BindView(R.id.user_sendcode_btn)
    Button sendCodeBtn;

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_register_writephone;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Null or empty here selects the register mode below; any other value selects the preset
        // reset mode.
        phone = getIntent().getStringExtra("phoneStr");
        if(phone != null && !"".equals(phone)){
            mTopToolBar.setTitle("\u83b7\u53d6");
            phoneEdit.setText(phone);
            // The field is filled and disabled, so getAccount returns exactly the passed-in
            // number.
            phoneEdit.setEnabled(false);

            // Clears all four compound drawables of the locked field.
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null ,null  ,null  ,null);
            //设置按钮为可点击背景
            sendCodeBtn.setBackgroundResource(R.drawable.general_btn_selector);
            sendCodeBtn.setEnabled(true);
        }else{
            mTopToolBar.setTitle(R.string.user_register_title);
            // Emits true only for exactly 11 characters, e.g. 10 gives false and keeps the button
            // disabled; textChanges also emits the current text on subscribe, so an empty field
            // starts disabled.
            Observable<Boolean> accountValidObservable = RxTextView.textChanges(phoneEdit) //输入框可观察对象
                    .compose(bindToLifecycle())  //绑定生命周期
                    .map(text -> text.length() == 11); //判断字符长度
            //账号可观察对象
            accountValidObservable.subscribe(valid -> { //设置按钮为可点击样式和可点击
                sendCodeBtn.setEnabled(valid);
                sendCodeBtn.setBackgroundResource(valid ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
            });
        }
        //发送验证码按钮点击动作
        RxView.clicks(sendCodeBtn)
                .compose(bindToLifecycle())
                .subscribe(click -> {
                    // A known number asks for a reset code, a new one for a register code.
                    if (phone != null && !"".equals(phone)) {
                        presenter.sendResetCode();
                    } else {
                        presenter.sendRegisterCode();
                    }
                });
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public void showCodeResult(String msg) {
        // Null or empty counts as success, any other text is an error shown as a toast.
        if (msg == null || "".equals(msg)) {
            Intent intent;
            String extraKey;
            // The extra keys match what each next screen reads: UserPhoneUpdatePass reads "phone",
            // UserPhoneRegisterTwo reads "phoneStr".
            if(phone != null  && !"".equals(phone)){
                intent = new Intent(this , UserPhoneUpdatePass.class);
                extraKey = "phone";
            }else{
                intent = new Intent(this ,UserPhoneRegisterTwo.class);
                extraKey = "phoneStr";
            }
            startActivity(intent.putExtra(extraKey ,getAccount()));
            // Finishing removes this step from the back stack, so back from the next screen skips
            // it.
            finish();
        } else {
            showError(msg);
        }
    }

    @Override
    public void onSuccess() {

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
        ToastUtil.show(R.string.user_phone_error);
    }


}
