package com.eldero.android.base.content;

import android.app.Activity;
import android.webkit.WebViewClient;

/** TEMPORARY (fact branch only, to compile before the flight helper's version is merged). */
public class ContentWebClient extends WebViewClient {
    public ContentWebClient(Activity activity) {
    }
}
