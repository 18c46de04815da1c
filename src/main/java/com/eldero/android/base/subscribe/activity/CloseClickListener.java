/*
 * Closes the given activity with finish when the close button is clicked; nothing is saved or sent
 * first.
 */
package com.eldero.android.base.subscribe.activity;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
