/*
 * Opens registration step one from the phone login screen, passing on that screen's target.
 */
package com.eldero.android.base.user.activity;

import android.content.Intent;
import android.view.View;

/** 注册: the phone registration, carrying the screen to open after login. */
class PhoneRegisterClickListener implements View.OnClickListener {
	private final UserPhoneLogin activity;

	PhoneRegisterClickListener(UserPhoneLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both extras are passed even when null, under the tragetName and tragetBundle keys as
		// spelled, the same bundle key LoginDone writes.
		activity.startActivity(new Intent(activity, UserPhoneRegisterOne.class)
				.putExtra("tragetName", activity.targetName).putExtra("tragetBundle", activity.targetBundle));
	}
}
