/*
 * Sets up process-wide services when the app starts. Multidex is installed in attachBaseContext.
 * Then onCreate sets the default font, log tag, HTTP base URL, app initializer and JS SDK config.
 * Push registration follows only when the stored push setting is on. A successful registration
 * keeps the returned token in the static pushToken and writes the setting back as true.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpConfig;
import com.eldero.android.complat.utils.LogUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.JssdkConfig;
import com.eldero.android.product.R;
import com.eldero.android.product.core.AppInitializer;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * des:产品app项目用到的Application
 */

public class JmportalApplication extends BaseApplication {

    /**
     * Holds the token from the latest successful push registration in onCreate; it keeps its
     * initial value until the success callback writes it.
     */
    public static String pushToken = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/fzltzh.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );

        new LogUtil.Builder().setTag("applog");
        HttpConfig.getInstance().setBaseUrl("https://demo.portal.example/api/");
        AppInitializer.getInstance().init(this);

        JssdkConfig.init(getApplicationContext(), "https://www.service.example/jmopen/");


        // A missing key counts as true here, while SettingActivity reads the same key with a
        // default of false; once this success callback stores true, both agree.
        boolean ispushopen = SPUtils.getInstance().getBoolean("issetting_pushopen", true);
        if (ispushopen) {
            XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtil.print("===onSuccess===" + data.toString());
                    pushToken = data.toString();
                    SPUtils.getInstance().put("issetting_pushopen", true);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtil.print("===onFail===" + msg);
                }
            });
         }
    }
}
