/*
 * On any message, makes TransSubscribeActivity reload its page and hides the progress bar. The
 * message's what and obj are never read.
 */
package com.eldero.android.application.control.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** The classes came: show them in place of the stored ones. */
final class SubscribeHandler extends Handler {

    private final TransSubscribeActivity activity;

    SubscribeHandler(TransSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.reloadPage();
        activity.progressBar.setVisibility(View.GONE);
    }
}
