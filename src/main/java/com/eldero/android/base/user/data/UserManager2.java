/*
 * Each request method builds its call from UserModel, runs it, and ends in answer, which posts a
 * Message whose what is SUCCESS or FAILURE, whose arg1 is the request and whose obj is the text.
 * Registration chains into login, so its final answer carries REQUEST_LOGIN, while platform login
 * goes straight to signedIn. signedIn is the one place where a successful sign-in is stored.
 */
package com.eldero.android.base.user.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The old screens' user store over the product's UserModel: the same stored user and the same
 * requests, so the product sees who signed in here. Answers go to the handler given.
 */
public class UserManager2 {
    /** what of an answer; obj is the message to show. */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    /** arg1 of an answer: the request it answers (a registration ends with its login). */
    public static final int REQUEST_LOGIN = 1;
    /**
     * RegisterHandler uses REQUEST_CODE to tell a resend apart from a registration.
     */
    public static final int REQUEST_CODE = 2;
    protected final Context context;
    protected final Handler handler;
    protected final UserModel model = new UserModel();

    public UserManager2(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The signed-in user, or null when nobody is. */
    public UserInfo getUserInfo() {
        // Each call reads the store again and returns a new UserInfo, so earlier copies do not
        // follow later sign-ins.
        UserInfoBean bean = model.loadCurrentUser();
        return bean == null ? null : new UserInfo(bean);
    }

    /** login.do (type "0" e-mail, "1" phone); the answered user is stored as the product stores it. */
    public void login(String loginId, String password, String type) {
        model.login(loginId, password, type).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                UserInfoBean user = new Gson().fromJson(data, UserInfoBean.class);
                // Only the exact string "true" counts as success; anything else is a failure
                // carrying the server's message.
                if ("true".equals(user.getResult())) {
                    signedIn(user);
                } else {
                    answer(REQUEST_LOGIN, false, user.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A transport failure also reports REQUEST_LOGIN, so a registration's login
                // failure looks the same to RegisterHandler.
                answer(REQUEST_LOGIN, false, message);
            }
        });
    }

    /** sendcode.do: a code to a phone that is to register. */
    public void sendCode(String phone) {
        model.sendSmsCode(phone).execute(new Answer(REQUEST_CODE) {
            @Override
            void done() {
                answer(REQUEST_CODE, true, context.getString(R.string.old_user_code_sent));
            }
        });
    }

    /** regist.do for a phone with its code, then login.do with the new account. */
    public void register(final String phone, String code, final String password) {
        // The new account uses the phone as both login id and name, with type "1".
        UserInfoBean user = new UserInfoBean();
        user.setType("1");
        user.setLoginid(phone);
        user.setName(phone);
        user.setPassword(password);
        user.setCode(code);
        // The answer carries REQUEST_LOGIN, so a failed registration reaches RegisterHandler's
        // sign-in branch, not its resend branch.
        model.submitUserInfo(user, true).execute(new Answer(REQUEST_LOGIN) {
            @Override
            void done() {
                // The password kept from the call signs in the new account, so the final answer
                // comes from login.
                login(phone, password, "1");
            }
        });
    }

    /** A platform's authorized user (type "2".."5"): registered or updated by regist.do, then stored. */
    public void platformLogin(Platform platform, String type) {
        final UserInfoBean user = new UserInfoBean();
        user.setLoginid(platform.getDb().getUserId());
        user.setName(platform.getDb().get("nickname"));
        user.setHeadurl(platform.getDb().getUserIcon());
        user.setType(type);
        model.submitUserInfo(user, true).execute(new Answer(REQUEST_LOGIN) {
            @Override
            void done() {
                // The stored user is the one built here from platform data; the server's answer is
                // only checked for its result.
                signedIn(user);
            }
        });
    }

    /** Stores the user in place of an earlier one of its kind, and that kind as the product's login_type. */
    private void signedIn(UserInfoBean user) {
        // Maps the account type to the product's login_type: phone "1" gives "1", e-mail "0" gives
        // "2", and any other type, such as "5", gives "3".
        String kind = "1".equals(user.getType()) ? "1" : "0".equals(user.getType()) ? "2" : "3";
        // Phone and e-mail replace only users of their own type, while a platform login clears all
        // four platform types; a 微博 sign-in removes a stored QQ user.
        Object[] types = "3".equals(kind) ? new Object[]{"2", "3", "4", "5"} : new Object[]{user.getType()};
        AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.in(types))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        SPUtils.getInstance().put("login_type", kind);
        model.saveUser(user);
        model.activateAccount(user.getName(), "0");
        RxBus.getInstance().post("login", null);
        answer(REQUEST_LOGIN, true, user.getName());
    }

    private void answer(int request, boolean ok, String message) {
        // With a null handler the answer is dropped, but signedIn has already stored the user.
        if (handler != null) {
            // arg2 is always 0; a failed code send posts what 0, arg1 2 and the server's message.
            handler.sendMessage(Message.obtain(handler, ok ? SUCCESS : FAILURE, request, 0, message));
        }
    }

    /** An answer of result and message: done() when the result is "true", else the message to the handler. */
    private abstract class Answer extends RequestCallBack<String> {
        private final int request;

        Answer(int request) {
            this.request = request;
        }

        abstract void done();

        @Override
        public void onSuccess(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // optString gives "" for a missing key, so an answer without a result is a
                // failure.
                if ("true".equals(json.optString("result"))) {
                    done();
                } else {
                    answer(request, false, json.optString("message"));
                }
            } catch (Exception e) {
                answer(request, false, e.getMessage());
            }
        }

        @Override
        public void onFail(int code, String message) {
            answer(request, false, message);
        }
    }
}
