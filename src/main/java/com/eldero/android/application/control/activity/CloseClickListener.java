/*
 * Click handler that finishes the TransRuleSearchContent it was built with, so whichever view it
 * is set on closes that screen.
 */
package com.eldero.android.application.control.activity;

import android.view.View;

/** Close (the close button) closes the regulation page. */
class CloseClickListener implements View.OnClickListener {

	private final TransRuleSearchContent activity;

	CloseClickListener(TransRuleSearchContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
