/*
 * Hosts a web page full-screen. start packs the URL, the title and two more strings into the
 * intent. onCreate inflates the layout, wires the back, close and refresh buttons, applies the
 * settings shared through WebviewFragment.setup, and loads the URL after HttpConfig resolves it.
 * The WebView is destroyed together with the activity.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.complat.http.HttpConfig;
import com.eldero.android.product.R;

/**
 * 网页页面：顶栏显示标题（未给标题时用网页标题）、关闭和刷新；返回先回退网页历史，再关闭页面。
 * extras：URL、TITLE、ISGOBACK、TOP_TYOE
 */
public class WebviewActivity extends Activity {

    private WebView webView;

    public static void start(Context context, String url, String title, String isGoBack, String topType) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jssdk_webview);
        final TextView titleTv = findViewById(R.id.webview_title);
        String title = getIntent().getStringExtra("TITLE");
        titleTv.setText(title);
        // Decided once: a non-empty title extra stays fixed, while a missing or empty one lets
        // titles reported by the page fill in the text.
        final boolean fixedTitle = title != null && !title.isEmpty();
        webView = findViewById(R.id.cordova_webview);
        // The back button goes through onBackPressed, so it also steps back through page history
        // first; close finishes at once.
        findViewById(R.id.top_back_iv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.top_close_iv).setOnClickListener(v -> finish());
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> webView.reload());
        // setup installs a plain WebViewClient so links stay in this WebView; the chrome client
        // set next is a separate slot and does not replace it.
        WebviewFragment.setup(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!fixedTitle) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        webView.setDownloadListener(new WebDownloadListener(this));
        String url = getIntent().getStringExtra("URL");
        // A missing or empty URL extra loads nothing and leaves a blank page.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(HttpConfig.getInstance().resolve(url));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards the case where onCreate stopped before webView was assigned.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
