/*
 * Hosts a WebView created in code as the fragment's whole view. The WebView is configured by the
 * package-level setup shared with WebviewActivity and loads the URL argument after HttpConfig
 * resolves it. newInstance stores the four strings as arguments, so they survive fragment
 * recreation. onDestroyView destroys the WebView, and a new one is built each time the view is
 * recreated.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.http.HttpConfig;

/**
 * 嵌在页面中的网页（轻应用）。arguments：URL、TITLE、ISGOBACK、TOP_TYOE
 */
public class WebviewFragment extends Fragment {

    private WebView webView;

    public static WebviewFragment newInstance(String url, String title, String isGoBack, String topType) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("TITLE", title);
        args.putString("ISGOBACK", isGoBack);
        args.putString("TOP_TYOE", topType);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** 网页设置：启用脚本和DOM存储，链接在本WebView内打开 */
    @SuppressLint("SetJavaScriptEnabled")
    static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context is used for both the WebView and the download listener, which
        // adds FLAG_ACTIVITY_NEW_TASK when it starts a download.
        webView = new WebView(inflater.getContext());
        setup(webView);
        webView.setDownloadListener(new WebDownloadListener(inflater.getContext()));
        String url = getArguments() == null ? null : getArguments().getString("URL");
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(HttpConfig.getInstance().resolve(url));
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having assigned webView, which it always does before returning
        // the view.
        webView.destroy();
        super.onDestroyView();
    }
}
