/*
 * Keeps the application context and a server URL in static fields set by init. Storing
 * getApplicationContext rather than the given context avoids holding on to an Activity.
 */
package com.eldero.android.jssdklib;

import android.content.Context;

/**
 * jssdk配置：应用Context和jssdk服务地址，在Application.onCreate中init
 */
public class JssdkConfig {

    private static Context context;
    private static String serverUrl;

    public static void init(Context ctx, String url) {
        context = ctx.getApplicationContext();
        serverUrl = url;
    }
}
