/*
 * Both the resend and the registration of step two answer here, told apart by arg1.
 */
package com.eldero.android.base.user.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.user.data.UserManager2;

/**
 * The answers of registration step two: a resent code is reported; a registration ends signed
 * in (the user manager logs the new account in), which closes the screens that led here.
 */
class RegisterHandler extends Handler {
	private final UserPhoneRegisterSecond activity;

	RegisterHandler(UserPhoneRegisterSecond activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A REQUEST_CODE answer, success or failure, only shows its message; the dialog is not
		// dismissed, since the resend never shows it.
		if (msg.arg1 == UserManager2.REQUEST_CODE) {
			Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
		} else if (LoginDone.handle(activity, activity.progressDialog, msg, activity.targetName, null)) {
			// Step one and both login screens are finished through their static instances, and
			// null entries are skipped.
			for (Activity screen : new Activity[]{UserPhoneRegisterOne.instance, UserLogin.instance, UserPhoneLogin.instance}) {
				if (screen != null) {
					screen.finish();
				}
			}
		}
	}
}
