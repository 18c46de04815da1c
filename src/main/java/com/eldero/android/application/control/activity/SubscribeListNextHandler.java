/*
 * Any message makes TransSubscribeListNextActivity run loadData again. Neither what nor obj is
 * read, so every reply, success or not, triggers the same reload.
 */
package com.eldero.android.application.control.activity;

import android.os.Handler;
import android.os.Message;

/** The columns or the user's subscriptions came: show the list again. */
final class SubscribeListNextHandler extends Handler {

    private final TransSubscribeListNextActivity activity;

    SubscribeListNextHandler(TransSubscribeListNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadData();
    }
}
