/*
 * Base of the screen-specific back listeners, which add no behavior; it holds only the activity to
 * finish.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;
import android.view.View;

/** The header's back button of the account screens: closes the screen. */
class UserLoginBackClickListener implements View.OnClickListener {
	private final Activity activity;

	UserLoginBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
