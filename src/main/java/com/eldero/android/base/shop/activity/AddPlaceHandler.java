/*
 * Receives the save-place answer on the main thread, shows the server's message as a toast, and
 * finishes ShopAddPlace only when the save succeeded.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.util.ToastUtil;

/** The save's outcome: the server's message; the form closes once the address is kept. */
class AddPlaceHandler extends Handler {
    private final ShopAddPlace activity;

    AddPlaceHandler(ShopAddPlace activity) {
        // Bound to the main looper so the toast and finish run on the UI thread, whichever thread
        // the HTTP callback used.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtil.getInstance().show((String) msg.obj, activity);
        // arg1 1 means the server kept the address. On 0 the form stays open with its fields, so
        // the user can correct them and save again.
        if (msg.arg1 == 1) {
            activity.finish();
        }
    }
}
