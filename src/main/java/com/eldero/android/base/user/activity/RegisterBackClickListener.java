/*
 * Adds nothing to UserLoginBackClickListener; it only gives registration step two its own type.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;

/** The header's back button: closes the screen. */
class RegisterBackClickListener extends UserLoginBackClickListener {
	RegisterBackClickListener(Activity activity) {
		super(activity);
	}
}
