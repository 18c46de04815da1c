/*
 * The callbackId given to ImageResultCallback comes back here unchanged, so one listener can tell
 * several loads apart.
 */
package com.eldero.android.base.stock.view;

import android.graphics.Bitmap;

/** Told on the UI thread when a SmartImageView load ends; the bitmap is null when it failed. */
public interface ImageLoadListener {
    void onComplete(Integer callbackId, Bitmap bitmap);
}
