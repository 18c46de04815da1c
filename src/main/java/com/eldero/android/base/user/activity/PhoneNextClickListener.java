/*
 * Validates the number kept by PhoneRegisterTextWatcher and starts the send; the dialog shown here
 * is dismissed by PhoneRegisterHandler.
 */
package com.eldero.android.base.user.activity;

import android.view.View;
import android.widget.Toast;

/** 下一步: asks the server to send a code to the phone; the handler opens step two. */
class PhoneNextClickListener implements View.OnClickListener {
	private final UserPhoneRegisterOne activity;

	PhoneNextClickListener(UserPhoneRegisterOne activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null number, as before any typing, also fails the check.
		if (!PhoneRegisterTextWatcher.isPhone(activity.phoneNumber)) {
			Toast.makeText(activity, R.string.user_phone_error, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressDialog.show();
		activity.userManager.sendCode(activity.phoneNumber);
	}
}
