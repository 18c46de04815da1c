/*
 * Needs a valid phone from the step-two phone watcher; the answer reaches RegisterHandler as a
 * REQUEST_CODE message.
 */
package com.eldero.android.base.user.activity;

import android.view.View;
import android.widget.Toast;

/** 重新获取验证码: asks for a new code to the phone and starts the 60 seconds again. */
class ResendClickListener implements View.OnClickListener {
	private final UserPhoneRegisterSecond activity;

	ResendClickListener(UserPhoneRegisterSecond activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.phoneChecked) {
			Toast.makeText(activity, R.string.user_phone_error, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.userManager.sendCode(activity.phoneNumber);
		// The timer starts right after the request is sent, without waiting for the answer, so the
		// button is disabled whatever the send's outcome.
		UserPhoneRegisterSecond.countDownTimer.start();
	}
}
