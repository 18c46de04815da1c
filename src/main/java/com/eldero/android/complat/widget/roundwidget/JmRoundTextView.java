/*
 * Replaces a plain color background with a GradientDrawable filled with that color and outlined in
 * the text color. The corner radius is recomputed on every size change so the ends stay fully
 * rounded. Colors are captured once in the constructor, so later setTextColor calls leave the
 * outline unchanged.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆角（两端半圆）文字标签：背景色取布局设置的纯色背景，描边为文字颜色
 */
public class JmRoundTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Other backgrounds, such as images, are dropped, and the shape then has no fill, only the
        // outline.
        if (getBackground() instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) getBackground()).getColor());
        }
        // The stroke is about 1dp in pixels and at least 1 px, e.g. density 2.75 rounds to 3 px.
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), getCurrentTextColor());
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height as the radius gives semicircular ends, e.g. a view 60 px tall gets
        // radius 30.
        shape.setCornerRadius(h / 2f);
    }
}
