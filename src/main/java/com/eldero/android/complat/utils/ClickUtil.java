/*
 * Process-wide throttles kept in static fields. A press is accepted, and its time recorded, only
 * when no earlier accepted press lies within the interval, so ignored presses never extend the
 * wait. The two methods keep separate times.
 */
package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtil {
    private static long lastClick;
    private static long lastDoubleClick;

    /** 距上次有效点击不足500ms时返回true */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /** 距上次有效点击不足interval毫秒时返回true，否则记下本次点击 */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Zero marks that no press has been accepted yet. elapsedRealtime is monotonic, so clock
        // changes cannot shrink the gap.
        if (lastClick != 0 && now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /** 再按一次的判断（如再按一次退出）：与上一次在interval毫秒内即为true。与isFastClick分开计时 */
    public static boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastDoubleClick != 0 && now - lastDoubleClick < interval) {
            return true;
        }
        lastDoubleClick = now;
        return false;
    }
}
