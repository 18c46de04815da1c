/*
 * Coordinates the user screens: it reads input from UserContract.UserView, validates it, runs
 * UserModel requests bound to the activity until DESTROY, and reports results back. A registration
 * or password change from submitForm goes through submitUser and then login. login saves the user,
 * marks it active and posts a "login" RxBus event. Platform sign-in authorizes through ShareSDK
 * and then submits with a direct login. Every callback checks getView() first, since the view can
 * be gone when the reply arrives.
 */
package com.eldero.android.product.component.user;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.eldero.android.log.AppLogger;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONObject;

public class UserPresenter extends BasePresenter<UserContract.UserView, ActivityEvent> {

    /**
     * The model keeps no instance state, so this one instance serves every request.
     */
    private UserModel userModel = new UserModel();

    /**
     * 提交用户注册信息或更改密码信息
     *
     * @param userInfoBean 用户信息
     * @param type         登录类型
     * @param isregist     是否是注册
     * @param isLogin      直接登录
     */
    public void submitUser(final UserInfoBean userInfoBean, final String type, final boolean isregist, final boolean isLogin) {
        // isregist picks the register or update-password endpoint. isLogin decides what follows
        // acceptance: false re-reads the credentials from the view and calls login, while true
        // stores the submitted bean directly.
        userModel.submitUserInfo(userInfoBean, isregist).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString defaults to "", so result is never null; anything other than the
                    // exact text "true" counts as a rejection and shows the server's message.
                    String result = jsonObject.optString("result", "");
                    String message = jsonObject.optString("message", "");
                    if (result == null || !"true".equals(result)) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(message);
                        return;
                    }
                    // Form path: after the toast it signs in with the account and password still
                    // in the view, so a successful registration or password update ends in a
                    // normal login.
                    if (!isLogin) {
                        if (isregist) {
                            ToastUtil.show(R.string.user_register_success);
                        } else {
                            ToastUtil.show(R.string.user_updatepass_success);
                        }
                        login(type);
                        return;
                    }
                    // Platform path: the locally built bean is saved, not the server reply, and it
                    // is written before the "login" event so listeners can read it back.
                    userModel.activateAccount(userInfoBean.getName(), "0");
                    userModel.saveUser(userInfoBean);
                    RxBus.getInstance().post("login", null);
                    if (getView() == null) {
                        return;
                    }
                    getView().onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showError(message);
            }


        });
    }

    /**
     * Only types "0" and "1" get a format check, as account and phone number respectively; other
     * type codes go straight to the server.
     */
    public void login(String type) {
        if (getView() == null) {
            return;
        }
        String loginid = getView().getAccount();
        String password = getView().getPassword();
        if ("0".equals(type)) {
            if (!StringUtils.isValidAccount(loginid)) {
                getView().showAccountError();
                return;
            }
        } else if ("1".equals(type)) {
            if (!StringUtils.isPhoneNumber(loginid)) {
                getView().showAccountError();
                return;
            }
        }
        userModel.login(loginid, password, type).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                AppLogger.log(data, 2);
                // The whole reply is mapped onto UserInfoBean, so the bean saved on success
                // carries the server's fields, including result and message.
                UserInfoBean userInfoBean = gson.fromJson(data, UserInfoBean.class);
                String result = userInfoBean.getResult();
                if (result == null || !"true".equals(result)) {
                    if (getView() == null) {
                        return;
                    }
                    getView().showError(userInfoBean.getMessage());
                    return;
                }
                // The user is saved before the "login" post, which saveUser relies on; activation
                // state "0" is sent in between without waiting for it.
                userModel.saveUser(userInfoBean);
                userModel.activateAccount(userInfoBean.getName(), "0");
                RxBus.getInstance().post("login", null);
                if (getView() == null) {
                    return;
                }
                getView().onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showError(message);
            }


        });
    }

    public void loginWithPlatform(String platformName, final String type) {
        Platform loginPlatform = ShareSDK.getPlatform(platformName);

        // If the platform is already authorized, ShareSDK is told to drop cookies on authorize
        // before the new authorization starts.
        if (loginPlatform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        loginPlatform.SSOSetting(false);
        // The listener is set before authorize() so that the completion, error and cancel
        // callbacks reach it.
        loginPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Builds the user only from the platform's stored profile (user id, nickname and
                // icon) and submits it as a registration with direct login, so no password, phone
                // or code is set.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setLoginid(platform.getDb().getUserId());
                userInfoBean.setName(platform.getDb().get("nickname"));
                userInfoBean.setHeadurl(platform.getDb().getUserIcon());
                userInfoBean.setType(type);
                submitUser(userInfoBean, type, true, true);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                getView().showError("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (getView() == null) {
                    return;
                }
                getView().showError("取消授权");
            }
        });
        loginPlatform.authorize();
    }

    public void submitForm(String type, boolean isregist) {
        if (getView() == null) {
            return;
        }
        String loginid = getView().getAccount();
        String password = getView().getPassword();
        String name = getView().getName();
        String code = getView().getCode();
        if ("0".equals(type)) {
            if (!StringUtils.isValidAccount(loginid)) {
                getView().showAccountError();
                return;
            }
        } else if ("1".equals(type)) {
            if (!StringUtils.isPhoneNumber(loginid)) {
                getView().showAccountError();
                return;
            }
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setType(type);
        userInfoBean.setLoginid(loginid);
        userInfoBean.setPassword(password);
        userInfoBean.setName(name);
        // The account is also sent as the email, so the email field always equals the login id.
        userInfoBean.setEmail(loginid);
        userInfoBean.setCode(code);
        // isLogin is false, so a successful reply leads to login(type) rather than a direct save.
        submitUser(userInfoBean, type, isregist, false);
    }

    public void sendResetCode() {
        if (getView() == null) {
            return;
        }
        // The reset-code request sends the account without any format check, unlike
        // sendRegisterCode.
        String loginid = getView().getAccount();
        userModel.sendSmsCodeByLoginId(loginid).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result", "");
                    // An accepted request reaches the view as an empty message, a rejection as the
                    // localized failure text, and a network failure as the callback's message.
                    if (result == null || !"true".equals(result)) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCodeResult(AppUtils.getApp().getResources().getString(R.string.user_gain_code_fail));
                        return;
                    }
                    if (getView() == null) {
                        return;
                    }
                    getView().showCodeResult("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showCodeResult(message);

            }
        });
    }

    /**
     * 发送注册验证码
     */
    public void sendRegisterCode() {
        if (getView() == null) {
            return;
        }
        String loginid = getView().getAccount();
        // Registration codes only go to phone numbers; any other account stops here with
        // showAccountError.
        if (!StringUtils.isPhoneNumber(loginid)) {
            getView().showAccountError();
            return;
        }
        HttpRequest request = userModel.sendSmsCode(loginid);

        request.execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result", "");
                    // Result handling matches sendResetCode: "true" gives an empty message,
                    // anything else gives the failure string, and a parse error shows nothing.
                    if (result == null || !"true".equals(result)) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCodeResult(AppUtils.getApp().getResources().getString(R.string.user_gain_code_fail));
                        return;
                    }
                    if (getView() == null) {
                        return;
                    }
                    getView().showCodeResult("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showCodeResult(message);
            }
        });
    }
}
