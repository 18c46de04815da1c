/*
 * Adds nothing to UserLoginBackClickListener; it only gives the phone login screen its own type.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;

/** The header's back button: closes the screen. */
class PhoneLoginBackClickListener extends UserLoginBackClickListener {
	PhoneLoginBackClickListener(Activity activity) {
		super(activity);
	}
}
