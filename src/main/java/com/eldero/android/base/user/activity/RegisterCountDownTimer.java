/*
 * Driven by ResendClickListener through the static countDownTimer of step two; each tick rewrites
 * the button label with the whole seconds left.
 */
package com.eldero.android.base.user.activity;

import android.os.CountDownTimer;

/** The resend button counts the seconds down, disabled, and is enabled again at the end. */
public class RegisterCountDownTimer extends CountDownTimer {
	private final UserPhoneRegisterSecond activity;

	RegisterCountDownTimer(UserPhoneRegisterSecond activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setEnabled(false);
		// Rounds up: 59001 ms shows 60, and 1000 ms or 1 ms both show 1.
		activity.resendButton.setText(activity.getString(R.string.user_code_countdown,
				(int) ((millisUntilFinished + 999) / 1000)));
	}

	@Override
	public void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText(R.string.user_phone_register_regain_code);
	}
}
