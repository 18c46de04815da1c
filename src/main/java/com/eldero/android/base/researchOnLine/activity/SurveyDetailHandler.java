/*
 * Receives SurveyRequest's messages for the survey screen: the page's HTML is stored and loaded, a
 * submission opens the result screen, and any failure text is shown as a toast.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.researchOnLine.service.SurveyRequest;
import com.eldero.util.ToastUtil;

/** The survey page loads when it arrives; a submitted survey opens its results. */
class SurveyDetailHandler extends Handler {
    private final ReSearchOnlineDetail activity;

    SurveyDetailHandler(ReSearchOnlineDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SurveyRequest.DETAIL:
                // The HTML is stored on the activity before loadHtml is called.
                activity.htmlContent = (String) msg.obj;
                activity.loadHtml();
                break;
            case SurveyRequest.SUBMITTED:
                Intent intent = new Intent(activity, ReSearchOnlineResult.class);
                // The result screen gets the same survey id under "surveyid".
                intent.putExtra("surveyid", activity.surveyId);
                activity.startActivity(intent);
                break;
            // FAILED and any other code end here, with obj as the text to show.
            default:
                ToastUtil.getInstance().show((String) msg.obj, activity);
                break;
        }
    }
}
