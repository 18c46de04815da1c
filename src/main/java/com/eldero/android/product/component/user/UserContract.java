package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

public class UserContract {

    public interface UserView extends BaseView {
        //显示返回码信息
        public abstract void showCodeResult(String msg);

        //显示错误信息
        public abstract void showError(String msg);

        //获取用户账号
        public abstract String getAccount();

        //获取用户密码
        public abstract String getPassword();

        //获取用户姓名
        public abstract String getName();

        //获取验证码
        public abstract String getCode();

        //显示账号错误
        public abstract void showAccountError();

        public abstract void onSuccess();

    }
}
