/*
 * Asks the server to send a fresh code to the same phone, and each click sends a new request. The
 * answer goes to callbackHandler, not the handler used for checking.
 */
package com.eldero.android.base.leaderBox.activity;

import android.view.View;

import com.eldero.android.base.leaderBox.service.LeaderBoxSmsSender;

/** 重新发送: sends the phone a new code. */
class ResendCodeClickListener implements View.OnClickListener {
    private final Leadermailboxyanzhengtwo screen;

    ResendCodeClickListener(Leadermailboxyanzhengtwo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new LeaderBoxSmsSender(screen, screen.callbackHandler).sendVerifyCode(screen.phone);
    }
}
