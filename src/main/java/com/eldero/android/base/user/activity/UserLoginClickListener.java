/*
 * Uses the flags from AccountWatcher and PasswordWatcher, then hands the fields to the user
 * manager; UserLoginHandler receives the answer.
 */
package com.eldero.android.base.user.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 登录: checks the two fields, then signs in through the user manager (an e-mail account as type
 * "0", any other account, a phone number, as type "1").
 */
class UserLoginClickListener implements View.OnClickListener {
	private final UserLogin activity;

	UserLoginClickListener(UserLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.accountChecked) {
			Toast.makeText(activity, R.string.old_user_input_account, Toast.LENGTH_SHORT).show();
		} else if (!activity.passwordChecked) {
			Toast.makeText(activity, R.string.old_user_input_password, Toast.LENGTH_SHORT).show();
		} else {
			// The account is trimmed once and used both for the type test and for the login.
			String account = activity.accountInput.getText().toString().trim();
			activity.progressDialog.show();
			// The password goes untrimmed, as typed; the type is chosen by the screen's
			// isEmailValid.
			activity.userManager.login(account, activity.passwordInput.getText().toString(),
					activity.isEmailValid(account) ? "0" : "1");
		}
	}
}
