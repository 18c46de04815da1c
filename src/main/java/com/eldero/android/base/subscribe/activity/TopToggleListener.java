/*
 * Flips the pin of activity.selectedItem: a topFlag of 0 asks to pin it, and any other value asks
 * to unpin it.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;

import com.eldero.android.base.subscribe.data.SubscribeDataManager;

/** 置顶 / 取消置顶 the chosen subscription. */
final class TopToggleListener implements View.OnClickListener {

    private final SubscribeMyListActivity activity;

    TopToggleListener(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeService.top(activity.loginId, activity.selectedItem.getId(),
                activity.selectedItem.getTopFlag() == 0,
                () -> activity.handler.sendEmptyMessage(SubscribeDataManager.MINE));
        // The dialog closes at once without waiting for the answer; the callback then sends MINE
        // so the list is shown again.
        activity.optionsDialog.dismiss();
    }
}
