/*
 * Reads the flags kept by PhoneWatcher and CodeWatcher and, once both hold, hands the fields to
 * the user manager, whose answer reaches PhoneLoginHandler.
 */
package com.eldero.android.base.user.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 登录 by phone: checks the phone number and the code field, then signs in as a phone user
 * (type "1") through login.do, which checks the second field as the account's password.
 */
class PhoneLoginClickListener implements View.OnClickListener {
	private final UserPhoneLogin activity;

	PhoneLoginClickListener(UserPhoneLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone is checked first, so when both fields are wrong only the phone error shows.
		if (!activity.phoneChecked) {
			Toast.makeText(activity, R.string.user_phone_error, Toast.LENGTH_SHORT).show();
		} else if (!activity.codeChecked) {
			Toast.makeText(activity, R.string.old_user_input_password, Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog.show();
			// The phone is trimmed, but the second field is sent untrimmed, exactly as typed.
			activity.userManager.login(activity.phoneInput.getText().toString().trim(),
					activity.codeInput.getText().toString(), "1");
		}
	}
}
