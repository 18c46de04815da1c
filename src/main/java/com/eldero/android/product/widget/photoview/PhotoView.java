/*
 * Runs touches through a GestureDetector only while a tap listener is set. A confirmed single tap
 * is reported as fractions of the rectangle the drawable occupies on screen. Taps in the empty
 * space around the photo are ignored.
 */
package com.eldero.android.product.widget.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.eldero.android.product.widget.photoview.listener.PhotoTapListener;

/**
 * An ImageView (fit-centre) that reports single taps landing on the photo.
 */
public class PhotoView extends ImageView {

    private PhotoTapListener photoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener or no image there is nothing to report, so the tap is not
                // handled.
                if (photoTapListener == null || getDrawable() == null) {
                    return false;
                }
                // Where the drawable is shown inside the view.
                RectF shown = new RectF(getDrawable().getBounds());
                // The image matrix maps drawable coordinates to content coordinates. The padding
                // offset then turns them into view coordinates.
                getImageMatrix().mapRect(shown);
                shown.offset(getPaddingLeft(), getPaddingTop());
                if (!shown.contains(e.getX(), e.getY())) {
                    return false;
                }
                // Example: a shown rectangle with left 100 and width 800, tapped at x 500, gives
                // (500 - 100) / 800 = 0.5.
                photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                        (e.getY() - shown.top) / shown.height());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (photoTapListener == null) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Every event, ACTION_DOWN included, is consumed so the rest of the gesture keeps reaching
        // the detector. ImageView's own click handling is skipped while a listener is set.
        return true;
    }
}
