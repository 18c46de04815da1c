/*
 * Adds nothing to UserLoginBackClickListener; it only gives the platform screen its own type.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;

/** The header's back button: closes the screen. */
class PlatformBackClickListener extends UserLoginBackClickListener {
	PlatformBackClickListener(Activity activity) {
		super(activity);
	}
}
