/*
 * Runs on the main thread for each send-code answer. status becomes the string true only when arg1
 * is 1 and false otherwise, and the message text is shown as a toast.
 */
package com.eldero.android.base.leaderBox.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** The answer of leaderbox_sendcode.do: keeps its outcome in status and tells the server's message. */
class LeaderBoxCallbackHandler extends Handler {
    private final Leadermailboxyanzhengtwo screen;

    LeaderBoxCallbackHandler(Leadermailboxyanzhengtwo screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.status = String.valueOf(msg.arg1 == 1);
        Toast.makeText(screen, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
    }
}
