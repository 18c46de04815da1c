/*
 * Gives code that has no Context of its own the Application registered in
 * BaseApplication.onCreate. The result is null before that runs.
 */
package com.eldero.android.complat.utils;

import android.app.Application;

import com.eldero.android.complat.base.BaseApplication;

/**
 * 应用级工具：取得当前Application（即应用级Context）
 */
public class AppUtils {

    /** 当前应用的Application，由BaseApplication在创建时登记 */
    public static Application getApp() {
        return BaseApplication.getInstance();
    }
}
