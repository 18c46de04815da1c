/*
 * Text field that shows a clear icon at its right edge while it holds text and empties itself when
 * that icon is tapped. A text watcher updates the icon after every edit. Focus changes show the
 * icon only when the field is focused and not empty. onTouchEvent checks whether the finger lifted
 * inside the icon's area, then clears the text and notifies an optional DeleteListener.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.product.R;

public class EditTextWithDelete extends AppCompatEditText {
    // 注意该类的组件为删除键
    private Drawable clearDrawable;
    private Context context;
    private DeleteListener deleteListener;

    public EditTextWithDelete(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // Loaded once per view and used by both the text-watcher path and the focus path.
        clearDrawable = context.getResources().getDrawable(R.drawable.edittext_delete);
        // 设置文本变化的事件
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from a tap on the icon, so the
                // icon hides as soon as the text is cleared.
                updateDrawables();

            }
        });

        // Sets the starting state for any text the superclass constructor applied before the
        // watcher was added.
        updateDrawables();
    }

    private void updateDrawables() {
        if (length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // The WithIntrinsicBounds variant gives the drawable its intrinsic size as bounds;
            // onTouchEvent later reads those bounds for the icon height.
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // setCompoundDrawables keeps whatever bounds clearDrawable already has instead of
        // resetting them to the intrinsic size.
        if (hasFocus() && getText().toString().length() != 0) {
        setCompoundDrawables(null, null, clearDrawable, null);
        } else {
        setCompoundDrawables(null, null, null, null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (clearDrawable != null) {
            // Only the finger lift is checked, so a press that slides off the icon does not clear
            // the field.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // 判断触摸点是否在水平范围内
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) &&
                        (x < (getWidth() - getPaddingRight()));
                // 获取删除图标的边界，返回一个Rect对象
                int drawableHeight = clearDrawable.getBounds().height();
                int y = (int) event.getY();
                // The icon is treated as vertically centred. For example, view height 100 and icon
                // height 40 give the zone 30 < y < 70.
                int iconTop = (getHeight() - drawableHeight) / 2;
                // 获取竖直高度的最小位置
                // 获取竖直高度的最大位置
                boolean isInnerHeight = (y > iconTop) &&
                        (y < (iconTop + drawableHeight));
                // 触摸点为删除图标的点击范围内
                if (isInnerWidth && isInnerHeight) {
                    this.setText("");
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                }
            }
        }

        // The event is always passed on, so normal cursor and focus handling still runs after a
        // clear.
        return super.onTouchEvent(event);
    }

    public void setOnDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    public interface DeleteListener {
        void onDelete();
    }
}
