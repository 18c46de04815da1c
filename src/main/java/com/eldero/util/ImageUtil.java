/*
 * Forwards old-screen picture requests to the complat ImageLoader, building a fresh loader for
 * each call.
 */
package com.eldero.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.eldero.android.complat.image.ImageLoader;

/** The old screens' picture loading over the product's ImageLoader (Glide). */
public class ImageUtil {

    /** Loads the picture at url into the view; the callback hears whether it came or failed. */
    public static void loadImage(String url, ImageView imageView, RequestListener<Drawable> callback) {
        // The target view, the URL and the listener are all set on the loader before show(), which
        // is the call that starts the request.
        new ImageLoader().into(imageView).load(url).listener(callback).show();
    }
}
