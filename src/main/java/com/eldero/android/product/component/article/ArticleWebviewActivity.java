/*
 * Shows a web page in a Cordova WebView with close, refresh and back buttons and a title bar.
 * onCreate sets the layout before Cordova's init so makeWebView can find the layout's WebView.
 * initView runs after init because loading the URL needs the engine. When each page finishes, a
 * script is injected that reports all image URLs to ImageJsInterface and routes image taps to it.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.jssdklib.intent.WebDownloadListener;
import com.eldero.android.product.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class ArticleWebviewActivity extends CordovaActivity {
    private String url = "";
    private String title = "";
    private SystemWebView webView;
    private ImageView closeButton;
    private TextView titleText;

    /**
     * initView reads the URL and TITLE extras back; a null or empty title makes the page's own
     * title appear once it loads.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ArticleWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    private void injectImageListener(WebView webview) {
        // Calls setImages on every loop pass with the growing comma-terminated list, so the last
        // call carries all URLs; each tap then calls openImage with that image's src.
        webview.loadUrl(
                "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var imgs = \"\";for(var i=0;i<objs.length;i++)  {  imgs = imgs + objs[i].src + \",\";  window.imagelistener.setImages(imgs);  objs[i].onclick=function()  {        window.imagelistener.openImage(this.src);    }}})()");
    }

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }
        loadUrl(url);
        closeButton = findViewById(R.id.top_close_iv);
        titleText = findViewById(R.id.webview_title);
        titleText.setText(title);
        closeButton.setOnClickListener(view -> finish());

        findViewById(R.id.top_refresh_iv).setOnClickListener(view -> webView.reload());

        findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            // Back walks the page history first and closes the screen only when there is none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // webView is already set here because init calls makeWebView before createViews;
        // ArticleWebViewClient adds the page-finished handling.
        webView.setWebViewClient(new ArticleWebViewClient((SystemWebViewEngine) this.appView.getEngine()));
        webView.setDownloadListener(new WebDownloadListener(this));
    }


    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registered under the name imagelistener, which the injected script calls as
        // window.imagelistener.
        webView.addJavascriptInterface(new ImageJsInterface(this), "imagelistener");
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before super.init(), which calls makeWebView and so needs cordova_webview in
        // the content view.
        setContentView(getLayoutId());
        super.init();
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        initView();
    }

    private class ArticleWebViewClient extends SystemWebViewClient {

        ArticleWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            if (null == view) {
                return;
            }
            // The close button is visible only when there is history to go back through, for
            // example after following one link from the first page.
            closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            if (TextUtils.isEmpty(title)) {
                titleText.setText(view.getTitle());
            }
            injectImageListener(view);
        }
    }
}
