/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until that has run.
 */
package com.eldero.android.complat.base;

import android.app.Application;

/**
 * 应用基类，登记当前Application，供各处取得应用级Context
 */
public class BaseApplication extends Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
