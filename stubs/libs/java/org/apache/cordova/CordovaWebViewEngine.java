// Stand-in for Apache Cordova (org.apache.cordova.CordovaWebViewEngine).
package org.apache.cordova;

import android.view.View;

/** The WebView behind a CordovaWebView. */
public interface CordovaWebViewEngine {
    /**
     * Declares only two of Cordova's engine methods.
     */
    View getView();

    void loadUrl(String url, boolean clearNavigationStack);
}
