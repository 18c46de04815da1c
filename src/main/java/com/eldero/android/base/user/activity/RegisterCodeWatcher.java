/*
 * Both values it writes are read by ResendClickListener and RegisterFinishClickListener, which
 * refuse to act while phoneChecked is false.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the phone field of registration step two (UserPhoneRegisterSecond gives it as its
 * phoneWatcher; the two watcher names are crossed there): keeps the number and whether it is one.
 */
class RegisterCodeWatcher implements TextWatcher {
	private final UserPhoneRegisterSecond activity;

	RegisterCodeWatcher(UserPhoneRegisterSecond activity) {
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
		// The stored number is trimmed and isPhone trims too, so the flag and the stored value
		// always agree.
		activity.phoneNumber = s.toString().trim();
		activity.phoneChecked = PhoneRegisterTextWatcher.isPhone(s);
	}
}
