/*
 * Reacts to every message the same way, whatever its code: it marks the screen as loaded, then
 * rebuilds the class list and the column list.
 */
package com.eldero.android.base.subscribe.activity;

import android.os.Handler;
import android.os.Message;

/** Classes, columns or the user's subscriptions came: show both lists again. */
final class SubscribeHandler extends Handler {

    private final SubscribeListActivity activity;

    SubscribeHandler(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loaded = true;
        activity.loadSubscribeItems();
        activity.loadContentItems();
    }
}
