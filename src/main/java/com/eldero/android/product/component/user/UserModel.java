/*
 * Builds the user HTTP requests (sending codes, registering or changing the password, logging in)
 * and keeps the signed-in user in the local UserInfoBeanDao table. The request builders return an
 * HttpRequest that has not run yet, and the caller executes it. activateAccount runs its own
 * request and ignores the reply. Every builder stamps the same common parameters. loadCurrentUser,
 * saveUser and logout pick stored rows by their type code.
 */
package com.eldero.android.product.component.user;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.log.AppLogger;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UuidUtil;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.core.AppInitializer;

import java.util.Date;

public class UserModel {

    private static int RETRY_DELAY_SECONDS = 3;
    private static int MAX_RETRY_COUNT = 2;

    /**
     * 获取验证码
     *
     * @param phone
     */
    public HttpRequest sendSmsCode(String phone) {
        // One Date feeds both uniquecode and tokenuuid, so the token is always built from the same
        // millisecond value the request carries; two separate readings could differ.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // tokenuuid is EncryptUtil.encrypt of the timestamp, a fixed string and the device id
        // joined in that order; for example, time 1000 and id abc encrypt "1000", then the fixed
        // text, then "abc".
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("phone", phone);
    }

    /**
     * needRegister picks the registration endpoint, otherwise the password-update endpoint; both
     * get the same fields taken from the bean as they are, so the password is not passed through
     * EncryptUtil here as it is in login.
     */
    public HttpRequest submitUserInfo(UserInfoBean submitUserinfo, boolean needRegister) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return HttpUtils.post(needRegister ? "interfaces/regist.do" : "interfaces/updatepass.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("loginid", submitUserinfo.getLoginid())
                .addParam("password", submitUserinfo.getPassword())
                .addParam("type", submitUserinfo.getType())
                .addParam("name", submitUserinfo.getName())
                .addParam("headurl", submitUserinfo.getHeadurl())
                .addParam("phone", submitUserinfo.getPhone())
                .addParam("phonecode", submitUserinfo.getCode())
                .addParam("email", submitUserinfo.getEmail());
    }

    /**
     * @param loginid  登录用户名
     * @param password 密码
     * @param type     用户类型 1.手机 0账号 2 qq 3 微博
     */
    @SuppressLint("HardwareIds")
    public HttpRequest login(String loginid, String password, String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // Uses the same timestamp and token scheme as sendSmsCode; only the password is encrypted,
        // while loginid and type go as given.
        return HttpUtils.post("interfaces/login.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("loginid", loginid)
                .addParam("password", EncryptUtil.encrypt(password))
                .addParam("type", type);
    }


    /**
     * 判断用户是否登陆
     */
    public UserInfoBean loadCurrentUser() {
        // The stored login_type, "1" when never saved, chooses which Type rows count as the
        // current user: "1" maps to Type "1", "2" to Type "0", "3" to types 2 to 5, and "4" to
        // types 1 to 5; any other value returns null.
        String lastLoginType = SPUtils.getInstance().getString("login_type", "1");
        if ("1".equals(lastLoginType)) {
            // greenDAO's unique() returns null when no row matches and expects at most one match,
            // so at most one row may be stored per chosen set of types.
            return AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("1"))
                    .build().unique();
        } else if ("2".equals(lastLoginType)) {
            return AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0"))
                    .build().unique();
        } else if ("3".equals(lastLoginType)) {
            return AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.in("2", "3", "4", "5"))
                    .build().unique();
        } else if ("4".equals(lastLoginType)) {
            return AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.in("1", "2", "3", "4", "5"))
                    .build().unique();
        } else {
            return null;
        }
    }


    /**
     * 保存用户信息
     */

    public void saveUser(UserInfoBean userInfoBean) {
        // Written before returning: callers post "login" next, and its listeners read the user back.
        AppInitializer.getInstance().getUserInfoBeanDao().insertOrReplace(userInfoBean);
    }

    /**
     * 注销
     */
    public void logout(String name, String type) {
        // Clears the log, reports the account as state "1", then deletes every stored row of this
        // type; the delete skips detaching, so entity objects already loaded stay attached to the
        // DAO session.
        AppLogger.clear();
        activateAccount(name, "1");
        AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(type)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Types "3", "2" and "5" map to Weibo, QQ and WeChat; "4" and any other type pick no
        // platform, so the cookie step is skipped.
        Platform platform = null;
        if ("3".equals(type)) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if ("4".equals(type)) {

        } else if ("2".equals(type)) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if ("5".equals(type)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        // Only when that platform still holds a valid authorization does it ask ShareSDK to remove
        // cookies on authorize.
        if (null != platform && platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }


    /**
     * 发动重置验证码
     *
     * @param loginid 账号
     */
    public HttpRequest sendSmsCodeByLoginId(String loginid) {
        Date date = new Date();
        // Unlike the other builders, the uuid here comes from UuidUtil rather than AppConfig, and
        // the token is built from this same value.
        String deviceId = UuidUtil.getUuid();
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("loginid", loginid);
    }

    /**
     * 用户可用状态上传
     */
    @SuppressLint("HardwareIds")
    public void activateAccount(String name, String state) {
        String deviceId = AppConfig.getDeviceId();
        // The request runs at once with empty callbacks, so its outcome is ignored and callers
        // cannot wait for it. Login passes state "0", logout passes "1", and the push token from
        // JmportalApplication goes as userid.
        HttpUtils.post("https://demo.example/jmpjtb/interfaces/user/user_activate.do")
                .addParam("client_type", "1")
                .addParam("uname", name)
                .addParam("state", state)
                .addParam("uuid", deviceId)
                .addParam("userid", JmportalApplication.pushToken)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                });
    }

}
