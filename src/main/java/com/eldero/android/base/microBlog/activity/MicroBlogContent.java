/*
 * Displays one micro blog entry, received as a serialized entity in the starting intent, as
 * generated HTML inside a WebView. onCreate runs four steps in order: read the entity, look up the
 * views, configure the WebView with JavaScript and a bridge object, then build the HTML, choose
 * the font size stored in preferences and load the page. The font choice is applied by rewriting
 * the medium size inside the HTML text just before loading. cacheImage saves an image to a folder
 * under the SD-card root, taken from the image loader's memory cache or fetched by a download
 * thread.
 */
package com.eldero.android.base.microBlog.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.eldero.android.base.content.ContentWebClient;
import com.eldero.android.base.content.JsBridge;
import com.eldero.android.base.content.model.ContentLoader;
import com.eldero.android.base.microBlog.model.HtmlContentBuilder;
import com.eldero.android.base.microBlog.model.MicroBlogEntity;
import com.eldero.android.common.config.AppConstants;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.util.AppConfig;
import com.eldero.util.FileUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MicroBlogContent extends Activity {

    /**
     * loadIntentData replaces this object with the intent extra, which is null when the intent has
     * no "microBlogEntity" key.
     */
    MicroBlogEntity blogEntity = new MicroBlogEntity();
    protected ImageView refreshIcon;
    public ImageView quoteImage;
    public ImageView shareIcon;
    protected ImageView forwardImage;
    protected ImageView replyImage;
    protected Button closeButton;
    protected WebView contentWebView;
    String htmlContent = "";
    String fontSize = "";

    private HtmlContentBuilder htmlBuilder;
    private ContentWebClient webViewClient;
    private JsBridge jsBridge;
    ContentLoader contentLoader;

    /**
     * Listeners are created as field initializers. These run at construction, before onCreate
     * attaches them in setupContent.
     */
    protected View.OnClickListener refreshClickListener = new RefreshClickListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_blog_content);
        loadIntentData();
        bindViews();
        setupWebView();
        setupContent();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        blogEntity = (MicroBlogEntity) intent
                .getSerializableExtra("microBlogEntity");
    }


    final void loadHtmlContent(String htmlContent) {
        contentWebView.clearView();
        // swap the template's default font size for the chosen one
        htmlContent = htmlContent.replaceAll("size: " + AppConstants.FONT_SIZE_MEDIUM,
                "size: " + fontSize);
        contentWebView.loadDataWithBaseURL("", htmlContent, "text/html",
                "utf-8", "");
    }

    final String extractUrl(String text) {
        Pattern pattern = Pattern.compile("http://[^ ]*");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text = matcher.group();
        }
        return text;
    }

    private void bindViews() {
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
        quoteImage = (ImageView) findViewById(R.id.quote_image);
        closeButton = (Button) findViewById(R.id.close);
        forwardImage = (ImageView) findViewById(R.id.forward_image);
        replyImage = (ImageView) findViewById(R.id.reply_image);
        contentWebView = (WebView) findViewById(R.id.blog_content);
        quoteImage.setVisibility(View.GONE);
        replyImage.setVisibility(View.GONE);
        forwardImage.setVisibility(View.GONE);

        // Only visibility depends on AppConstants.SHOW_SHARE. setupContent attaches the share
        // listener in both cases.
        if (AppConstants.SHOW_SHARE) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        jsBridge = new JsBridge(this);
        webViewClient = new ContentWebClient(this);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.setWebViewClient(webViewClient);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setLongClickable(true);
        // Page script reaches jsBridge under the name "methods". This depends on JavaScript being
        // enabled below, which happens before setupContent loads any page.
        contentWebView.addJavascriptInterface(jsBridge, "methods");

        WebSettings ws = contentWebView.getSettings();
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setJavaScriptEnabled(true);
    }

    String imageCacheDir = AppConfig.SDCARD_ROOT + "weibo/";

    /**
     * Does nothing for a null or empty URL, and never overwrites a file that already exists for
     * the same URL.
     */
    final void cacheImage(final String url) {
        if (url == null || "".equals(url))
            return;

        // Collects every bitmap the image loader's memory cache holds for this URI. Only the first
        // one is written below.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageDownloadThread.imageLoader(this).getMemoryCache());

        try {
            File dir = new File(imageCacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is FileUtils.toFileName of the URL with ".png" appended, placed inside
            // imageCacheDir.
            File file = new File(imageCacheDir, FileUtils.toFileName(url)
                    + ".png");
            if (!file.exists()) {
                if (bitmaps.size() > 0) {
                    // try-with-resources closes the stream even if compress throws. The quality
                    // value 100 has no effect for PNG, which is lossless.
                    try (FileOutputStream outStream = new FileOutputStream(file)) {
                        bitmaps.get(0).compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                    }
                } else {
                    // When nothing is cached in memory, a new ImageDownloadThread fetches the
                    // image, so this call writes no file itself.
                    new ImageDownloadThread(this, url).start();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a directory that cannot be created or a failed write, is only
            // printed. The caller gets no signal.
            e.printStackTrace();
        }
    }

    private void setupContent() {
        htmlBuilder = new HtmlContentBuilder(this, null);
        contentLoader = new ContentLoader(this, null);
        closeButton.setOnClickListener(closeClickListener);
        refreshIcon.setOnClickListener(refreshClickListener);
        shareIcon.setOnClickListener(shareClickListener);
        htmlContent = htmlBuilder.buildHtml(blogEntity);
        // Reads the saved font position and defaults to 1. Position 0 maps to large, 1 to medium
        // and 2 to small. Any other value leaves fontSize empty, so loadHtmlContent writes "size:
        // " with nothing after it.
        int fontPos = SPUtils.getInstance().getInt("font_pos", 1);
        switch (fontPos) {
            case 0:
                fontSize = AppConstants.FONT_SIZE_LARGE;
                break;
            case 1:
                fontSize = AppConstants.FONT_SIZE_MEDIUM;
                break;
            case 2:
                fontSize = AppConstants.FONT_SIZE_SMALL;
                break;
            default:
                break;
        }
        loadHtmlContent(htmlContent);
    }

    /**
     * Although it is declared last, this field is initialized with the others at construction, so
     * it is not null when setupContent attaches it to shareIcon.
     */
    public View.OnClickListener shareClickListener = new ShareClickListener(this);
}
