/*
 * Receives SurveyRequest's messages for the result screen and either refills the activity's
 * results and binds the adapter or shows the failure text.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.researchOnLine.service.SurveyRequest;
import com.eldero.util.ToastUtil;

import java.util.ArrayList;

/** Shows the survey's results when they arrive. */
class SurveyResultHandler extends Handler {
    private final ReSearchOnlineResult activity;

    SurveyResultHandler(ReSearchOnlineResult activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SurveyRequest.RESULT) {
            // Cleared first, so new results replace old ones rather than adding to them.
            activity.results.clear();
            activity.results.addAll((ArrayList) msg.obj);
            activity.bindAdapter();
        } else {
            ToastUtil.getInstance().show((String) msg.obj, activity);
        }
    }
}
