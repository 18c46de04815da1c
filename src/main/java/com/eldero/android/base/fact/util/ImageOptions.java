/*
 * Returns options for a second decode. The first pass reads only the size, then inSampleSize
 * becomes the longer side divided by 200; for example, 4000×3000 gives 20, which the decoder
 * rounds down to a power of two.
 */
package com.eldero.android.base.fact.util;

import android.graphics.BitmapFactory;

/** Decoding options that shrink a picture to preview size (about 200 pixels on its longer side). */
public class ImageOptions {
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // For an unreadable file the sizes stay at or below zero, and the floor of 1 keeps the
        // full size.
        options.inSampleSize = Math.max(1, longer / 200);
        options.inJustDecodeBounds = false;
        return options;
    }
}
