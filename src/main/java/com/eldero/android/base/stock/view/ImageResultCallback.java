/*
 * Runs on the main looper, where changing views is allowed. A non-null bitmap replaces the view's
 * image and a null one leaves the old image in place. The listener, if set, hears the result with
 * the load's callback id either way.
 */
package com.eldero.android.base.stock.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Takes a finished load on the UI thread: sets the bitmap on the view, then tells the listener. */
class ImageResultCallback extends Handler {
    private final SmartImageView view;
    private final Integer callbackId;
    private final ImageLoadListener listener;

    ImageResultCallback(SmartImageView view, Integer callbackId, ImageLoadListener listener) {
        super(Looper.getMainLooper());
        this.view = view;
        this.callbackId = callbackId;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onComplete(callbackId, bitmap);
        }
    }
}
