/*
 * Spinner adapter over a fixed string array, using the platform's simple spinner layouts for both
 * the closed view and the drop-down.
 */
package com.eldero.android.application.control.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** A spinner's options; the selected item is the option's text. */
public class OptionAdapter extends ArrayAdapter<String> {

	public OptionAdapter(String[] options, Context context) {
		super(context, android.R.layout.simple_spinner_item, options);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
