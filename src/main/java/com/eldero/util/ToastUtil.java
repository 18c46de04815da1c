/*
 * Shows a short toast through one shared instance; show and showToast are two names for the same
 * call.
 */
package com.eldero.util;

import android.content.Context;
import android.widget.Toast;

/** A short toast, as the old screens show their messages. */
public class ToastUtil {
    /**
     * Created eagerly at class load; it holds no fields, so every caller can share it.
     */
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text, Context context) {
        show(text, context);
    }
}
