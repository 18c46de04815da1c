/*
 * Fetches a bitmap from its source on a worker thread and posts it as message 0 to its
 * ImageResultCallback, which handles it on the main looper.
 */
package com.eldero.android.base.stock.view;

import android.content.Context;
import android.graphics.Bitmap;

/** One load on SmartImageView's pool: the source's bitmap to the completion handler, unless cancelled first. */
class ImageLoadTask implements Runnable {
    private final Context context;
    private final ImageSource source;
    private ImageResultCallback onComplete;
    /**
     * Volatile so that a cancel made on the UI thread is seen by the worker; cancelling only stops
     * delivery, and the bitmap is still fetched.
     */
    private volatile boolean cancelled;

    ImageLoadTask(Context context, ImageSource source) {
        this.context = context;
        this.source = source;
    }

    void setOnCompleteHandler(ImageResultCallback onComplete) {
        this.onComplete = onComplete;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // A null source yields a null bitmap, which the callback reports to the listener as a
        // failed load.
        Bitmap bitmap = source == null ? null : source.getBitmap(context);
        if (!cancelled && onComplete != null) {
            onComplete.obtainMessage(0, bitmap).sendToTarget();
        }
    }
}
