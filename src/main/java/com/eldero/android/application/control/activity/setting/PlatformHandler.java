/*
 * Shows a message's obj as a toast when there is one, and always redraws the account rows so each
 * row reads its bound state again.
 */
package com.eldero.android.application.control.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** After an authorization or an unbinding: the message, and the rows' bound states anew. */
class PlatformHandler extends Handler {
    private final SocialAccountBindActivity activity;

    PlatformHandler(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose obj is null still refreshes the list, just without a toast.
        if (msg.obj != null) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
        activity.accountAdapter.notifyDataSetChanged();
    }
}
