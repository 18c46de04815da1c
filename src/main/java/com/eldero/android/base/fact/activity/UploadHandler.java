/*
 * Receives UploadTask's outcome on the main looper and ignores every message kind except UPLOADED,
 * so it can share a handler slot with the category answer.
 */
package com.eldero.android.base.fact.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.fact.data.SortLoader;

/** The upload's outcome: closes 正在上传, tells the server's message, and closes the screen once the report is kept. */
class UploadHandler extends Handler {
    private final Fact_Revelation screen;

    UploadHandler(Fact_Revelation screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != SortLoader.UPLOADED) {
            return;
        }
        // progressDialog may never have been created, and the null check lets the server's message
        // still appear as a toast.
        if (screen.progressDialog != null) {
            screen.progressDialog.dismiss();
        }
        Toast.makeText(screen, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        // When arg1 is 0, the screen and the report already entered stay open.
        if (msg.arg1 == 1) {
            screen.finish();
        }
    }
}
