package com.eldero.android.product.component.user;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.log.AppLogger;
import com.eldero.android.complat.http.HttpRequest;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SpUtil;
import com.eldero.android.complat.utils.UuidUtil;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.common.AppInitializer;

import io.reactivex.l;

import java.util.Date;

public class UserModel {

    private static int RETRY_DELAY_SECONDS = 3;
    private static int MAX_RETRY_COUNT = 2;

    /**
     * 获取验证码
     *
     * @param phone
     */
    public GetRequest sendSmsCode(String phone) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        GetRequest request = HttpRequest.get("interfaces/sendcode.do")
                .param("siteid", "1")
                .param("version", "1.6")
                .param("clienttype", "3")
                .param("uuid", deviceId)
                .param("uniquecode", "" + date.getTime())
                .param("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .param("phone", phone);
        return request;
    }

    public PostRequest submitUserInfo(UserInfoBean submitUserinfo, boolean needRegister) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        PostRequest request = HttpRequest.post(needRegister ? "interfaces/regist.do" : "interfaces/updatepass.do")
                .param("siteid", "1")
                .param("version", "1.6")
                .param("clienttype", "3")
                .param("uuid", deviceId)
                .param("uniquecode", "" + date.getTime())
                .param("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .param("loginid", submitUserinfo.getLoginid())
                .param("password", submitUserinfo.getPassword())
                .param("type", submitUserinfo.getType())
                .param("name", submitUserinfo.getName())
                .param("headurl", submitUserinfo.getHeadurl())
                .param("phone", submitUserinfo.getPhone())
                .param("phonecode", submitUserinfo.getCode())
                .param("email", submitUserinfo.getEmail());
        return request;
    }

    /**
     * @param loginid  登录用户名
     * @param password 密码
     * @param type     用户类型 1.手机 0账号 2 qq 3 微博
     */
    @SuppressLint("HardwareIds")
    public PostRequest login(String loginid, String password, String type) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        PostRequest request = HttpRequest.post("interfaces/login.do")
                .param("siteid", "1")
                .param("version", "1.6")
                .param("clienttype", "3")
                .param("uuid", deviceId)
                .param("uniquecode", "" + date.getTime())
                .param("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .param("loginid", loginid)
                .param("password", EncryptUtil.encrypt(password))
                .param("type", type);
        return request;
    }


    /**
     * 判断用户是否登陆
     */
    public UserInfoBean loadCurrentUser() {
        String lastLoginType = SpUtil.getInstance().getString("login_type", "1");
        if ("1".equals(lastLoginType)) {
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
        l.create(emitter -> AppInitializer.getInstance().getUserInfoBeanDao().insertOrReplace(userInfoBean))
                .compose(RxSchedulers.ioMain()).subscribe();
    }

    /**
     * 注销
     */
    public void logout(String loginid, String type) {
        AppLogger.clear();
        activateAccount(loginid, "1");
        AppInitializer.getInstance().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(type)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        Platform platform = null;
        if ("3".equals(type)) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if ("4".equals(type)) {

        } else if ("2".equals(type)) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if ("5".equals(type)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        if (null != platform && platform.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }


    /**
     * 发动重置验证码
     *
     * @param loginid 账号
     */
    public GetRequest sendSmsCodeByLoginId(String loginid) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        GetRequest request = HttpRequest.get("interfaces/sendcode.do")
                .param("siteid", "1")
                .param("version", "1.6")
                .param("clienttype", "3")
                .param("uuid", UuidUtil.getUuid())
                .param("uniquecode", "" + date.getTime())
                .param("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .param("loginid", loginid);
        return request;
    }

    /**
     * 用户可用状态上传
     */
    @SuppressLint("HardwareIds")
    public void activateAccount(String name, String state) {
        String deviceId = AppConfig.getDeviceId();
        HttpRequest.post("https://demo.example/jmpjtb/interfaces/user/user_activate.do")
                .param("client_type", "1")
                .param("uname", name)
                .param("state", state)
                .param("uuid", deviceId)
                .param("userid", JmportalApplication.pushToken)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                });
    }

}
