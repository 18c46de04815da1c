/*
 * Sets UserPhoneLogin.codeChecked after each edit; the phone login button refuses to sign in while
 * it is false.
 */
package com.eldero.android.base.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Notes whether the second field is filled. */
class CodeWatcher implements TextWatcher {
	private final UserPhoneLogin activity;

	CodeWatcher(UserPhoneLogin activity) {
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
		// Unlike the account check there is no trim, so a single space already counts as filled.
		activity.codeChecked = s.length() > 0;
	}
}
