// Stand-in for Apache Cordova (org.apache.cordova.engine.SystemWebViewEngine).
package org.apache.cordova.engine;

import android.view.View;

import org.apache.cordova.CordovaWebViewEngine;

/** Loads pages in a SystemWebView with JavaScript on. */
public class SystemWebViewEngine implements CordovaWebViewEngine {
    protected final SystemWebView webView;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
        // Cordova's engine applies these settings in its init, not in the constructor.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SystemWebViewClient(this));
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, boolean clearNavigationStack) {
        if (clearNavigationStack) {
            webView.clearHistory();
        }
        webView.loadUrl(url);
    }
}
