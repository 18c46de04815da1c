/*
 * Measures and draws an ImageSpan so the drawable's vertical middle lines up with the middle of
 * the font's ascent-descent band. The line grows only when the drawable is taller than the text.
 */
package com.eldero.android.product.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line's middle rather than on its baseline or bottom. The
 * drawable needs its bounds set.
 */
public class VerticalImageSpan extends ImageSpan {

    /** verticalAlignment is kept by ImageSpan; drawing is always centred. */
    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int height = getDrawable().getBounds().height();
        if (fm != null) {
            // Grows the line only as far as the drawable sticks out above or below the text.
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int centre = (font.ascent + font.descent) / 2;
            // Example: ascent -28 and descent 8 give centre -10. A 40px drawable needs -30..10, so
            // ascent becomes -30 and descent 10. Using height - height/2 keeps odd heights whole:
            // 41 gives -20 and +21.
            fm.ascent = fm.top = Math.min(font.ascent, centre - height / 2);
            fm.descent = fm.bottom = Math.max(font.descent, centre + height - height / 2);
        }
        // The advance width is the bounds' right edge, which equals the drawable width when its
        // bounds start at 0.
        return getDrawable().getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // y is the baseline. Adding the font centre and subtracting half the drawable height
        // places the drawable's top so its middle meets the text middle.
        int transY = y + (font.ascent + font.descent) / 2 - drawable.getBounds().height() / 2;
        // save and restore keep this translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
