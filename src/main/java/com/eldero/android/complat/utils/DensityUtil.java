/*
 * Converts dp to whole pixels with the app's display density, e.g. 10dp at density 2.75 is 27.5,
 * plus 0.5 is 28.0, and the int cast gives 28.
 */
package com.eldero.android.complat.utils;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /** dp转px（四舍五入） */
    public static int dp2px(float dp) {
        return (int) (dp * AppUtils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
