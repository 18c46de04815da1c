/*
 * Colors the status bar and switches between dark and light icons on an Activity's window.
 * setStatusBarColor clears translucent mode and enables drawing of system bar backgrounds so the
 * window color takes effect. It then hands icon style to setStatusBarStyle, which does nothing
 * below API 23.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字样式
 */
public class StatusBarUtils {

    /** 设置状态栏颜色；darkText为true时状态栏文字/图标用深色（API 23起） */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setStatusBarStyle(activity, darkText);
    }

    /** 只设置状态栏文字/图标深浅（API 23起） */
    public static void setStatusBarStyle(Activity activity, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: it is ORed in or masked out, so the other
        // visibility flags already on the decor view stay as they were.
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
