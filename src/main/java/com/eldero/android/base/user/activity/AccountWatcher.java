/*
 * Keeps UserLogin.accountChecked in step with the account field after each edit; the login button
 * reads it before signing in.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Notes whether an account is typed. */
class AccountWatcher implements TextWatcher {
	private final UserLogin activity;

	AccountWatcher(UserLogin activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed first, so a field of only spaces counts as empty: "  " gives false.
		activity.accountChecked = s.toString().trim().length() > 0;
	}
}
