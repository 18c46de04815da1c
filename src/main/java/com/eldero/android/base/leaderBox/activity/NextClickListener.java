/*
 * Checks that the typed code is not blank, then shows a progress dialog and asks the server to
 * check the code. The dialog is kept on the screen so the answer's handler can dismiss it.
 */
package com.eldero.android.base.leaderBox.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.base.leaderBox.service.LeaderBoxSmsSender;

/** 下一步: has the server check the code typed against the one sent to the phone. */
class NextClickListener implements View.OnClickListener {
    private final Leadermailboxyanzhengtwo screen;

    NextClickListener(Leadermailboxyanzhengtwo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String code = screen.codeEdit.getText().toString().trim();
        // The code is trimmed, so one of only spaces counts as empty and sends nothing.
        if (code.isEmpty()) {
            Toast.makeText(screen, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        screen.progressDialog = ProgressDialog.show(screen, null, "正在验证");
        new LeaderBoxSmsSender(screen, screen.uiHandler).checkVerifyCode(screen.phone, code);
    }
}
