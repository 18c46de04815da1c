/*
 * Adds nothing to UserLoginBackClickListener; it only gives registration step one its own type.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;

/** The header's back button: closes the screen. */
class PhoneRegisterBackClickListener extends UserLoginBackClickListener {
	PhoneRegisterBackClickListener(Activity activity) {
		super(activity);
	}
}
