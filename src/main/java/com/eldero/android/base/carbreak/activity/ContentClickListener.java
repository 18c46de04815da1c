/*
 * Finishes CarBreakContent on any click. The clicked view is ignored, so any back control can use
 * it.
 */
package com.eldero.android.base.carbreak.activity;

import android.view.View;

/**
 * 返回
 */
class ContentClickListener implements View.OnClickListener {
	private final CarBreakContent activity;

	ContentClickListener(CarBreakContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
