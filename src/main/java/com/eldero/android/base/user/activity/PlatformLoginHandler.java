/*
 * Passes every answer of the platform screen, including authorization failures, to LoginDone with
 * that screen's dialog and target.
 */
package com.eldero.android.base.user.activity;

import android.os.Handler;
import android.os.Message;

/** The platform login's answer. */
class PlatformLoginHandler extends Handler {
	private final UserPlatformLogin activity;

	PlatformLoginHandler(UserPlatformLogin activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoginDone.handle(activity, activity.progressDialog, msg, activity.targetName, activity.targetBundle);
	}
}
