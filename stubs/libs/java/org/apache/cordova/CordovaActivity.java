// Stand-in for Apache Cordova (org.apache.cordova.CordovaActivity).
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/** An activity showing pages in one CordovaWebView (appView), made by makeWebView in init. */
public class CordovaActivity extends Activity {
    protected CordovaWebView appView;

    protected void init() {
        appView = makeWebView();
        createViews();
    }

    /** By default a new SystemWebView. */
    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(new SystemWebViewEngine(new SystemWebView(this)));
    }

    /** By default the web view fills the activity. */
    protected void createViews() {
        setContentView(appView.getView());
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrlIntoView(url, true);
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            ((WebView) appView.getView()).destroy();
        }
        super.onDestroy();
    }
}
