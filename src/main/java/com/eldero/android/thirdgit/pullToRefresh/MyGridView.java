/*
 * Measures against an AT_MOST height far larger than any screen. The grid therefore takes the
 * height of all its rows and leaves scrolling to an enclosing scroll view.
 */
package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView as tall as all its rows, to sit inside a scroll view. */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
