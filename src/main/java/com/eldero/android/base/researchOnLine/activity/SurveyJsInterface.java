/*
 * Receives the survey page's answers from JavaScript and passes them to SurveyRequest on the main
 * thread.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.webkit.JavascriptInterface;

/** The page's "method" object: getinputvalues() hands it the answers, which are sent to the server. */
class SurveyJsInterface {
    private final ReSearchOnlineDetail activity;

    SurveyJsInterface(ReSearchOnlineDetail activity) {
        this.activity = activity;
    }

    /** answers: "questionid=optionid&..." as the page collects them. */
    @JavascriptInterface
    public void submit(final String answers) {
        // WebView calls JavascriptInterface methods on a background thread, so the request is
        // posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.surveyRequest.submitSurvey(activity.surveyId, answers);
            }
        });
    }
}
