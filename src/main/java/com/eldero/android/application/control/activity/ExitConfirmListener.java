/*
 * Dialog button handler that dismisses the dialog and then finishes HomeSlideActivity.
 */
package com.eldero.android.application.control.activity;

import android.content.DialogInterface;

/** 确定 in HomeSlideActivity's 退出程序 dialog: leaves the app. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final HomeSlideActivity activity;

    ExitConfirmListener(HomeSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's window is closed first, before the activity that owns it goes away.
        dialog.dismiss();
        activity.finish();
    }
}
