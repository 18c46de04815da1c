/*
 * Builds a title bar in code: a 48dp square back icon pinned to the left, and a single-line
 * centered title whose side margins equal that width. The margins keep long titles clear of the
 * icon and keep the text centered on the bar. The icon's click handler reads the listener field at
 * click time, so setOnLeftClickListener can be called at any point, and while it is null a click
 * does nothing.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回按钮，居中标题
 */
public class JmTopBar extends RelativeLayout {

    /** 左侧按钮点击 */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final TextView titleView;
    private OnLeftClickListener leftClickListener;

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp is converted to pixels once and serves as the minimum height, the icon's width and
        // height, and the title margins, e.g. 144 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        // A background set in XML is kept; only a missing one becomes white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        ImageView left = new ImageView(context);
        left.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // Tints the back icon with the same color as the title text.
        left.setColorFilter(0xFF333333);
        left.setScaleType(ImageView.ScaleType.CENTER);
        left.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
        });
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // Equal margins on both sides mean the title is centered on the whole bar, not on the
        // space to the right of the icon.
        lp.leftMargin = lp.rightMargin = size;
        addView(titleView, lp);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }
}
