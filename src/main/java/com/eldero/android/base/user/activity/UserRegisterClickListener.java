/*
 * Opens registration step one from the account login screen, passing targetName and targetBundle
 * under the tragetName and tragetBundle keys.
 */
package com.eldero.android.base.user.activity;

import android.content.Intent;
import android.view.View;

/** 注册: the phone registration, carrying the screen to open after login. */
class UserRegisterClickListener implements View.OnClickListener {
	private final UserLogin activity;

	UserRegisterClickListener(UserLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserPhoneRegisterOne.class)
				.putExtra("tragetName", activity.targetName).putExtra("tragetBundle", activity.targetBundle));
	}
}
