/*
 * Receives the order answer for ShopSubmit on the main thread.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.util.ToastUtil;

/** The order's outcome: the server's message; the form closes once the order is kept. */
class SubmitHandler extends Handler {
    private final ShopSubmit activity;

    SubmitHandler(ShopSubmit activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared before anything else so a failed order can be paid again; SubmitPayListener
        // ignores taps while it is true.
        activity.isSubmitting = false;
        // Null-checked because the dialog is made only by a pay tap.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtil.getInstance().show((String) msg.obj, activity);
        // Only arg1 1 closes the form. Otherwise the toast shows the server's reason, and the
        // chosen quantity stays.
        if (msg.arg1 == 1) {
            activity.finish();
        }
    }
}
