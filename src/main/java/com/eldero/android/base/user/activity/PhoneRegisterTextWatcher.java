/*
 * Copies the trimmed field into UserPhoneRegisterOne.phoneNumber after each edit, and holds the
 * phone check that the other watchers share.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed phone number of registration step one. */
class PhoneRegisterTextWatcher implements TextWatcher {
	private final UserPhoneRegisterOne activity;

	PhoneRegisterTextWatcher(UserPhoneRegisterOne activity) {
		this.activity = activity;
	}

	/** An 11-digit mobile number starting with 1. */
	static boolean isPhone(CharSequence s) {
		// The whole trimmed string must match: "12345678901" passes, while "1234" or a 12-digit
		// number fails.
		return s != null && s.toString().trim().matches("1\\d{10}");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phoneNumber = s.toString().trim();
	}
}
