// Stand-in for Apache Cordova (org.apache.cordova.engine.SystemWebViewClient).
package org.apache.cordova.engine;

import android.webkit.WebViewClient;

/** Keeps page navigation inside the engine's web view. */
public class SystemWebViewClient extends WebViewClient {
    /**
     * Ignores parentEngine and overrides nothing, unlike Cordova's client.
     */
    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
    }
}
