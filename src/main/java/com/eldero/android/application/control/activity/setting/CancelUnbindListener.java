/*
 * Dialog button handler that only dismisses the unbind dialog; it changes none of
 * SocialAccountBindActivity's platform, handler or adapter state.
 */
package com.eldero.android.application.control.activity.setting;

import android.content.DialogInterface;

/** 取消: keeps the binding. */
class CancelUnbindListener implements DialogInterface.OnClickListener {
    private final SocialAccountBindActivity activity;

    CancelUnbindListener(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
