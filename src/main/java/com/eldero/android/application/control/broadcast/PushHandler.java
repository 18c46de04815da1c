/*
 * Handles messages for a MessageReceiver. For what 1 it casts obj to InfoBean and opens it through
 * InfoRouter, using the receiver's context field and the source tag "push". Any other what is
 * ignored, so what-0 failure messages show nothing.
 */
package com.eldero.android.application.control.broadcast;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;

/** The old receiver's handler: opens the pushed info PushClickRequester found, from the click's context. */
class PushHandler extends Handler {

    private final MessageReceiver receiver;

    PushHandler(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            InfoRouter.openInfo(receiver.context, (InfoBean) msg.obj, "push");
        }
    }
}
