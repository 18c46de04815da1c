/*
 * Single-line centred TextView that shows a message in given colours with optional icons on the
 * left and right. show() fills it and makes it visible. This class has no method that hides it
 * again.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A one-line prompt banner shown at the top of a list, e.g. how many new items a refresh brought.
 */
public class TopPromptMessage extends TextView {

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    /**
     * Shows message in the text colour over the background colour (both colour resources), with an
     * optional icon resource on each side (0 for none).
     */
    public void setMessage(int textColorRes, int leftIconRes, CharSequence message, int backgroundColorRes,
                           int rightIconRes) {
        // Both colours are looked up through ContextCompat.getColor, so the arguments must be
        // colour resource ids, not colour values.
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        // Icons are drawn at their intrinsic size. 0 leaves that side empty, and the top and
        // bottom slots are always cleared.
        setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, rightIconRes, 0);
        setText(message);
    }

    /** setMessage, then makes the banner visible. */
    public void show(int textColorRes, int leftIconRes, CharSequence message, int backgroundColorRes,
                     int rightIconRes) {
        setMessage(textColorRes, leftIconRes, message, backgroundColorRes, rightIconRes);
        setVisibility(VISIBLE);
    }
}
