/*
 * After each page load, sets onclick on every img element through injected script, and each
 * handler passes the picture's src to window.methods.getUrl, which JsBridge serves.
 */
package com.eldero.android.base.content;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The content pages' WebViewClient: once a page is loaded, a tap on one of its pictures hands that
 * picture to the page's "methods" interface (JsBridge.getUrl), which opens it.
 */
public class ContentWebClient extends WebViewClient {

    private final Activity activity;

    public ContentWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // While the activity is finishing, no script is injected, so that page's pictures never
        // get the tap handler.
        if (!activity.isFinishing()) {
            // The script runs once per finished load, so pictures added to the page later get no
            // onclick handler.
            view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                    + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.methods.getUrl(this.src);};}})()");
        }
    }
}
