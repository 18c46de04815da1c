package com.eldero.android.application.control.activity;

/** A screen or fragment that takes the back key itself. */
public interface BackPressFragment {

	void onBackAction();

	/** WrapFragmentActivity hands its back key here: the same as onBackAction unless overridden. */
	default void handleBackPress() {
		onBackAction();
	}
}
