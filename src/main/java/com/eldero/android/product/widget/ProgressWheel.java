/*
 * Draws a faint full ring and, while spinning is set, a 90-degree blue arc whose start advances 8
 * degrees per frame. Each draw while spinning asks for the next one 16 ms later, so the animation
 * is a chain of redraws that ends when stopSpinning clears the flag.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: a quarter arc that turns round a faint ring while spinning.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean spinning;
    /**
     * The arc's start in degrees, kept between 0 and 352 by the modulo in onDraw.
     */
    private int angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Insetting the oval by half the stroke width keeps the whole line inside the view's
        // bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0x22000000);
        canvas.drawOval(oval, paint);
        if (spinning) {
            paint.setColor(0xFF3A8EE6);
            // Subtracting 90 starts the arc at the top, since 0 degrees in drawArc points to three
            // o'clock.
            canvas.drawArc(oval, angle - 90, 90, false, paint);
            // At 8 degrees a frame, one full turn takes 45 frames, about 0.75 s at the 16 ms
            // delay.
            angle = (angle + 8) % 360;
            postInvalidateDelayed(16);
        }
    }
}
