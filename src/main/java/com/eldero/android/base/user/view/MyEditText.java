/*
 * Gives the account screens a text field that adds nothing to EditTextWithDelete, passing both the
 * code and the XML constructor straight to it.
 */
package com.eldero.android.base.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.widget.EditTextWithDelete;

/** The account screens' text field: the product's field with a clear button. */
public class MyEditText extends EditTextWithDelete {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
