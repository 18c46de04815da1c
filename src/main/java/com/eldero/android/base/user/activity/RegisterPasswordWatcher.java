/*
 * Writes passwordValue and passwordChecked of step two after each edit;
 * RegisterFinishClickListener reads both.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the password of registration step two and whether it has at least 6 characters. */
class RegisterPasswordWatcher implements TextWatcher {
	private final UserPhoneRegisterSecond activity;

	RegisterPasswordWatcher(UserPhoneRegisterSecond activity) {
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
		activity.passwordValue = s.toString();
		// Counted untrimmed, so "abc" followed by three spaces passes the 6-character rule.
		activity.passwordChecked = activity.passwordValue.length() >= 6;
	}
}
