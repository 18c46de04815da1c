/*
 * One shared ending for the login handlers. The three login screens and registration step two pass
 * their dialog, message and target here, and the returned boolean lets registration close its
 * earlier screens only on success.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.user.data.UserManager2;

/**
 * What the account screens' handlers do with the user manager's answer: on success open the
 * screen named by tragetName with tragetBundle, or just close; else show the server's message.
 */
final class LoginDone {
	private LoginDone() {
	}

	/** Returns whether the answer was a success. */
	static boolean handle(Activity activity, ProgressDialog dialog, Message msg, String targetName, Bundle targetBundle) {
		// The dialog is dismissed in either outcome, and a null dialog is allowed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (msg.what != UserManager2.SUCCESS) {
			Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			return false;
		}
		// A null or empty target skips the start, and the screen only finishes.
		if (targetName != null && !"".equals(targetName)) {
			Intent intent = new Intent();
			// The class is looked up in this app's own package, so targetName must be a full class
			// name.
			intent.setComponent(new ComponentName(activity.getPackageName(), targetName));
			intent.putExtra("tragetBundle", targetBundle);
			activity.startActivity(intent);
		}
		// The login screen is finished whether or not a target was started.
		activity.finish();
		return true;
	}
}
