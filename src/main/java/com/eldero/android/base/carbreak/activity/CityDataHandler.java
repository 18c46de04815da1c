/*
 * Overrides nothing in Handler, so any message sent to it does nothing. The constructor keeps no
 * state.
 */
package com.eldero.android.base.carbreak.activity;

import android.os.Handler;

/**
 * Known by name only: CitySelectActivity keeps one as uiHandler and hands it to nothing, so no message
 * reaches it. The plainest form that lets the screen run.
 */
class CityDataHandler extends Handler {

	CityDataHandler(CitySelectActivity activity) {
	}
}
