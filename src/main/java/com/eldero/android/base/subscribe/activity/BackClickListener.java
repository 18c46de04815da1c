/*
 * Handles a back-button click by creating a BackExitHelper for the activity and calling its exit
 * instead of finish, with a new helper on every click.
 */
package com.eldero.android.base.subscribe.activity;

import android.app.Activity;
import android.view.View;

import com.eldero.android.application.util.BackExitHelper;

/** Back as the back key: this is a top-level screen. */
final class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BackExitHelper(activity).exit();
    }
}
