/*
 * Unsubscribes activity.selectedItem, which the long-press listener set before the dialog opened,
 * and shows the dialog's progress bar while the request runs.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.eldero.android.base.subscribe.data.SubscribeDataManager;

/** Delete: unsubscribes the chosen column with the dialog's bar turning, then closes the dialog. */
final class DeleteClickListener implements View.OnClickListener {

    private final SubscribeMyListActivity activity;
    private final ProgressBar progressBar;

    DeleteClickListener(SubscribeMyListActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        // When the service calls back, the bar is hidden, the dialog is closed and MINE is sent to
        // the screen's handler. MINE is the same code the data manager sends, so the list is shown
        // again.
        activity.subscribeService.subscribe(activity.loginId, activity.selectedItem.getId(), false, () -> {
            progressBar.setVisibility(View.GONE);
            activity.optionsDialog.dismiss();
            activity.handler.sendEmptyMessage(SubscribeDataManager.MINE);
        });
    }
}
