/*
 * Gson maps the splash answer onto these fields by name. A missing pics array leaves getPics
 * returning null, so callers have to check it.
 */
package com.eldero.android.product.component.splash;

import android.support.annotation.Keep;

import java.util.List;

/**
 * @类介绍：闪屏解析实体类 (interfaces/splash.do)
 */
@Keep
public class SplashEntity {

    /** Version flag of the splash, compared with the saved "splash_flag". */
    private String flag;
    /** 登录方式, stored as "login_type". */
    private String logintype;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
