/*
 * Replaces the WebView's alert dialogs with toasts on the given activity.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eldero.util.ToastUtil;

/** Shows the page's alerts (e.g. an unanswered question) as toasts. */
class ResearchWebChromeClient extends WebChromeClient {
    private final Activity activity;

    ResearchWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ToastUtil.getInstance().show(message, activity);
        // The alert is confirmed so the page's alert call returns; returning true tells the
        // WebView not to show its own dialog.
        result.confirm();
        return true;
    }
}
