/*
 * Finishes CarBreakResult on any click, ignoring which view was clicked.
 */
package com.eldero.android.base.carbreak.activity;

import android.view.View;

/**
 * 返回
 */
class ResultBackListener implements View.OnClickListener {
	private final CarBreakResult activity;

	ResultBackListener(CarBreakResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
