/*
 * Shows short toasts through one static Toast reference, and each show cancels the previous toast
 * first so only the newest stays visible. Calls from other threads are reposted to the main
 * looper, so show only touches the static field on the main thread.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示。新提示替换仍在显示的旧提示；可在任意线程调用
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(int resId) {
        show(AppUtils.getApp().getString(resId));
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts the same call; on the main thread the looper check then passes and the toast
            // is built there.
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        cancel();
        toast = Toast.makeText(AppUtils.getApp(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** 取消正在显示的提示 */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
