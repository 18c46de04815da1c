/*
 * One method turns a context into a bitmap; ContactImageSource and UrlImageSource both implement
 * it.
 */
package com.eldero.android.base.stock.view;

import android.content.Context;
import android.graphics.Bitmap;

/** Where SmartImageView's picture comes from; getBitmap runs off the UI thread and gives null when it fails. */
public interface ImageSource {
    Bitmap getBitmap(Context context);
}
