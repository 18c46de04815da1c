/*
 * Passes every answer of the account login screen to LoginDone with that screen's dialog and
 * target.
 */
package com.eldero.android.base.user.activity;

import android.os.Handler;
import android.os.Message;

/** The account login's answer. */
class UserLoginHandler extends Handler {
	private final UserLogin activity;

	UserLoginHandler(UserLogin activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginDone.handle(activity, activity.progressDialog, msg, activity.targetName, activity.targetBundle);
	}
}
