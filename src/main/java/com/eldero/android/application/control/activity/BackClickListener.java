/*
 * Click handler that finishes the TransRuleSearchContent it was built with, so whichever view it
 * is set on closes that screen.
 */
package com.eldero.android.application.control.activity;

import android.view.View;

/** Back (the back picture) closes the regulation page. */
class BackClickListener implements View.OnClickListener {

	private final TransRuleSearchContent activity;

	BackClickListener(TransRuleSearchContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
