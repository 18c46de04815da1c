/*
 * Passes every answer of the phone login screen's user manager to LoginDone, together with that
 * screen's dialog and target.
 */
package com.eldero.android.base.user.activity;

import android.os.Handler;
import android.os.Message;

/** The phone login's answer. */
class PhoneLoginHandler extends Handler {
	private final UserPhoneLogin activity;

	PhoneLoginHandler(UserPhoneLogin activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginDone.handle(activity, activity.progressDialog, msg, activity.targetName, activity.targetBundle);
	}
}
