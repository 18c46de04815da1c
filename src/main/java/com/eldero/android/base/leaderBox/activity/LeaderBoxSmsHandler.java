/*
 * Runs on the main thread for the code check answer. It first dismisses the progress dialog if one
 * is set, then either toasts the failure text or returns RESULT_OK with the step-one bundle, phone
 * and code.
 */
package com.eldero.android.base.leaderBox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The answer of the code check: a right code is kept in verifyCode and step two ends, handing the
 * step-one bundle, the phone and the code back to the step that started it; a wrong one is told.
 */
class LeaderBoxSmsHandler extends Handler {
    private final Leadermailboxyanzhengtwo screen;

    LeaderBoxSmsHandler(Leadermailboxyanzhengtwo screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (screen.progressDialog != null) {
            screen.progressDialog.dismiss();
        }
        if (msg.arg1 != 1) {
            Toast.makeText(screen, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is read back from the field when the answer arrives, not taken from the
        // message.
        screen.verifyCode = screen.codeEdit.getText().toString().trim();
        Intent data = new Intent().putExtra("bundle", screen.bundle).putExtra("phone", screen.phone)
                .putExtra("verifyCode", screen.verifyCode);
        // setResult must come before finish for the starting screen to receive this data in
        // onActivityResult.
        screen.setResult(Activity.RESULT_OK, data);
        screen.finish();
    }
}
