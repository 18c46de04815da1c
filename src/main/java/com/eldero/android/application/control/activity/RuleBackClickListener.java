/*
 * Click handler that finishes the TransRuleSearchListActivity it was built with, closing the
 * result list.
 */
package com.eldero.android.application.control.activity;

import android.view.View;

/** Back closes the result list. */
class RuleBackClickListener implements View.OnClickListener {

	private final TransRuleSearchListActivity activity;

	RuleBackClickListener(TransRuleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
