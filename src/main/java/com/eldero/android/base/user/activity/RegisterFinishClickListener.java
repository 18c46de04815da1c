/*
 * Reads the values and flags that the three step-two watchers keep and, when all hold, registers;
 * the answer comes to RegisterHandler.
 */
package com.eldero.android.base.user.activity;

import android.view.View;
import android.widget.Toast;

/** 完成: checks the three fields, then registers the phone with the code and password. */
class RegisterFinishClickListener implements View.OnClickListener {
	private final UserPhoneRegisterSecond activity;

	RegisterFinishClickListener(UserPhoneRegisterSecond activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The first failing check wins, in the order phone, code, password, and 0 means all
		// passed; a valid phone and code with a 5-character password gives the length error.
		int error = !activity.phoneChecked ? R.string.user_phone_error
				: !activity.codeChecked ? R.string.old_user_input_code
				: !activity.passwordChecked ? R.string.user_phone_register_password_error_length : 0;
		if (error != 0) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressDialog.show();
		activity.userManager.register(activity.phoneNumber, activity.codeValue, activity.passwordValue);
	}
}
