/*
 * Passes a click on TransSubscribeActivity's back control to its goBack(), which chooses between
 * going up a level and closing.
 */
package com.eldero.android.application.control.activity;

import android.view.View;

/** Back one level, or close at the top. */
final class SubscribeBackClickListener implements View.OnClickListener {

    private final TransSubscribeActivity activity;

    SubscribeBackClickListener(TransSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
