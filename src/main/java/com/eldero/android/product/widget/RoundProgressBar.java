/*
 * Draws a full ring in a track colour, then a progress arc over it in a second colour. setProgress
 * clamps the value to 0..100 and redraws.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100 (the splash countdown).
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp wide, for example 9px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view
        // bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0xFFDDDDDD);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF3A8EE6);
        // -90 degrees is the top of the ring. Progress 25 sweeps 90 degrees, and 100 sweeps the
        // whole ring.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
