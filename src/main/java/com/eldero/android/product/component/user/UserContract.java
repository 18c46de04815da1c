/*
 * Declares the view the user presenter drives: it reads account, password, name and code from it,
 * then reports errors, code-request results or success back.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

public class UserContract {

    public interface UserView extends BaseView {
        //显示返回码信息
        void showCodeResult(String msg);

        //显示错误信息
        void showError(String msg);

        //获取用户账号
        String getAccount();

        //获取用户密码
        String getPassword();

        //获取用户姓名
        String getName();

        //获取验证码
        String getCode();

        //显示账号错误
        void showAccountError();

        void onSuccess();

    }
}
