/*
 * Returns the display width in pixels from the display metrics of the application resources.
 */
package com.eldero.android.complat.utils;

/**
 * 屏幕信息
 */
public class ScreenUtil {

    /** 屏幕宽度（px） */
    public static int getScreenWidth() {
        return AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
