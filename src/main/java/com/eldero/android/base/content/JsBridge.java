/*
 * Turns a ";"-separated string sent from page script into a list of trimmed, non-empty addresses
 * and opens the picture browser with them.
 */
package com.eldero.android.base.content;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * The pages' "methods" interface: getUrl gets ";"-joined picture addresses (the pages' geturls(), or
 * the tapped picture through ContentWebClient) and opens them in the product's picture browser, as
 * the product's ImageJsInterface does.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * WebView calls interface methods on its own bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void getUrl(String list) {
        ArrayList<String> urls = new ArrayList<>();
        // A null list counts as empty, and each piece is trimmed; for example, " a.jpg;;b.jpg "
        // yields [a.jpg, b.jpg], with the empty middle piece dropped.
        for (String url : TextUtils.split(list == null ? "" : list, ";")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        // When no address survives the filtering, nothing opens.
        if (!urls.isEmpty()) {
            PhotoBrowseActivity.start(activity, urls, "", "", 0);
        }
    }
}
