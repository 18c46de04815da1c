/*
 * Reacts only to MINE and ignores every other code, including CLASSES and COLUMNS.
 */
package com.eldero.android.base.subscribe.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.subscribe.data.SubscribeDataManager;

/** The user's subscriptions came (or changed): show them and end the pull. */
final class MySubscribeHandler extends Handler {

    private final SubscribeMyListActivity activity;

    MySubscribeHandler(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SubscribeDataManager.MINE) {
            // The list is reloaded before updateEmptyView so the empty view matches the new items.
            // The bar is hidden and the pull ended on every MINE, including the one the data
            // manager sends after a failure.
            activity.loadSubscribeItems();
            activity.updateEmptyView();
            activity.loadingBar.setVisibility(View.GONE);
            activity.subscribeListView.onRefreshComplete();
        }
    }
}
