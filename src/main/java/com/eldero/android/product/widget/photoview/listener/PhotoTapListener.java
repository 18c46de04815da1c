package com.eldero.android.product.widget.photoview.listener;

import android.widget.ImageView;

/**
 * A single tap on the shown photo.
 */
public interface PhotoTapListener {

    /** x and y are fractions (0..1) of the shown photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
