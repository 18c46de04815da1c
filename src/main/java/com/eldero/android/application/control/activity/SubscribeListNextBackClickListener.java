/*
 * Click handler that finishes TransSubscribeListNextActivity, closing the columns screen.
 */
package com.eldero.android.application.control.activity;

import android.view.View;

final class SubscribeListNextBackClickListener implements View.OnClickListener {

    private final TransSubscribeListNextActivity activity;

    SubscribeListNextBackClickListener(TransSubscribeListNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
