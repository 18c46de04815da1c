// Stand-in for Apache Cordova (org.apache.cordova.CordovaWebView).
package org.apache.cordova;

import android.view.View;

/**
 * Declares only three of Cordova's methods.
 */
public interface CordovaWebView {
    View getView();

    CordovaWebViewEngine getEngine();

    void loadUrlIntoView(String url, boolean recreatePlugins);
}
