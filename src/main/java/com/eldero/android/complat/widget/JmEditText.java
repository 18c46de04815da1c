/*
 * An AppCompatEditText subclass with only the XML inflation constructor, so it can be declared in
 * layouts but cannot be built from a Context alone.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框（用户模块各表单使用）
 */
public class JmEditText extends AppCompatEditText {

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
