/*
 * Receives the sendCode answer of registration step one and moves on to step two with the number.
 */
package com.eldero.android.base.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.user.data.UserManager2;

/** Code sent: registration step two for the phone; else the server's message. */
class PhoneRegisterHandler extends Handler {
	private final UserPhoneRegisterOne activity;

	PhoneRegisterHandler(UserPhoneRegisterOne activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed first, in both outcomes.
		activity.progressDialog.dismiss();
		if (msg.what != UserManager2.SUCCESS) {
			Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			return;
		}
		// Only tragetName goes on to step two; tragetBundle is not passed, which fits
		// RegisterHandler giving LoginDone a null bundle.
		activity.startActivity(new Intent(activity, UserPhoneRegisterSecond.class)
				.putExtra("phone", activity.phoneNumber).putExtra("tragetName", activity.targetName));
	}
}
