/*
 * Its values feed RegisterFinishClickListener, which sends codeValue with the register request.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the code field of registration step two (given as its codeWatcher; the two watcher
 * names are crossed there): keeps the code and whether one is typed.
 */
class RegisterPhoneWatcher implements TextWatcher {
	private final UserPhoneRegisterSecond activity;

	RegisterPhoneWatcher(UserPhoneRegisterSecond activity) {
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
		activity.codeValue = s.toString().trim();
		// Trimmed before counting, so a field of only spaces counts as no code.
		activity.codeChecked = activity.codeValue.length() > 0;
	}
}
