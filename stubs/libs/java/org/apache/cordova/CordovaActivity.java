// Stand-in for Apache Cordova (org.apache.cordova.CordovaActivity).
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;

/** An activity showing pages in one CordovaWebView (appView), made by makeWebView in init. */
public abstract class CordovaActivity extends Activity {
    protected CordovaWebView appView;

    protected void init() {
        appView = makeWebView();
        createViews();
    }

    protected abstract CordovaWebView makeWebView();

    /** Places appView in the activity. */
    protected abstract void createViews();

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrlIntoView(url, true);
    }

    @Override
    protected void onDestroy() {
        // On destroy, Cordova calls appView.handleDestroy(); this stub only destroys the WebView.
        if (appView != null) {
            ((WebView) appView.getView()).destroy();
        }
        super.onDestroy();
    }
}
