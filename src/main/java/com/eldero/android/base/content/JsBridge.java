package com.eldero.android.base.content;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/** TEMPORARY (fact branch only, to compile before the flight helper's version is merged): the page's "methods" interface. */
public class JsBridge {
    public JsBridge(Activity activity) {
    }

    @JavascriptInterface
    public void getUrl(String list) {
    }
}
