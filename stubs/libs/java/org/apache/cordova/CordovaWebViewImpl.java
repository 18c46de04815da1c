// Stand-in for Apache Cordova (org.apache.cordova.CordovaWebViewImpl).
package org.apache.cordova;

import android.view.View;

/** A CordovaWebView over one engine, without plugins. */
public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public CordovaWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        // Cordova's version also resets plugins and starts a load timeout here.
        engine.loadUrl(url, recreatePlugins);
    }
}
