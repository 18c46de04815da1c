/*
 * Finishes the result screen when clicked, so the user returns to the screen beneath it.
 */
package com.eldero.android.base.shebaoInfo.activity;

import android.view.View;

/**
 * 返回
 */
class ShebaoResultClickListener implements View.OnClickListener {
	private final SheBaoSearchResult activity;

	ShebaoResultClickListener(SheBaoSearchResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
