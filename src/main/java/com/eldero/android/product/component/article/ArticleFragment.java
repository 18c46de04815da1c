/*
 * Shows one article. initView reads the bundle written by newInstance, restores the favourite
 * state and saved font size, builds a WebView in code and, for type "6", inflates a video player.
 * initData then asks ArticlePresenter to load the article, and the presenter answers through
 * showArticle with the entity and HTML, or through showEmptyView. onClick drives font scaling and
 * colour changes through JavaScript functions the page defines (doZoom, doColor), as well as
 * favourites, comments and sharing. zoomSize and zoomLineHeight are shared by the page-finished
 * hook and the font dialog, so the current size is reapplied on every load, and sharing uses image
 * files kept in shareDir.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.share.ShareHelper;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

public class ArticleFragment extends BaseFragment<ArticlePresenter> implements View.OnClickListener, ArticleContract.ArticleView {
    private InfoBean infoBean;
    private String infoType;
    private String videoUrl;
    private String videoImg;
    /**
     * Favourite state: read from the presenter in initViews and flipped on each collect click.
     */
    private boolean collected;
    private String fromSource;
    /**
     * Starts as an empty entity, so a share before showArticle gets null title and URL instead of
     * failing on a null entity.
     */
    private ArticleEntity articleEntity = new ArticleEntity();
    private ShareHelper shareHelper;

    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    private WebView webView;
    private JZVideoPlayerStandard videoPlayer;

    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    @BindView(R.id.content_back)
    ImageView backBtn;
    @BindView(R.id.font_set)
    ImageView setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_share)
    ImageView shareBtn;

    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.bg_btn)
    ImageView bg_btn;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.voice_btn)
    ImageView voice_btn;
    @BindView(R.id.color01)
    RelativeLayout color01;
    @BindView(R.id.color02)
    RelativeLayout color02;
    @BindView(R.id.color03)
    RelativeLayout color03;
    @BindView(R.id.color04)
    RelativeLayout color04;


    /**
     * Saved font size index (0, 1 or 2) under the preference "font_pos", default 1.
     */
    private int fontPos;
    /**
     * Row picked in the open font dialog; it becomes fontPos only when the dialog is confirmed.
     */
    private int fontSelect;
    /**
     * Font-size argument for doZoom. It stays "" when the stored index matches none of the cases
     * in initViews.
     */
    private String zoomSize = "";
    private String zoomLineHeight = "";
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;

    /**
     * Folder for share images, ending in "/share/". It stays null if prepareShareImage fails
     * before assigning it.
     */
    private String shareDir;

    /**
     * File-chooser callback for the pre-Lollipop path, answered in onActivityResult under request
     * code 200.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending WebView file request. At most one is held, and it is cleared once answered.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * When ShareHelper signals a refresh, shows the spinner and reloads through loadArticle.
     * Nothing happens without an entity.
     */
    private ShareHelper.ShareCallback shareListener = new ShareHelper.ShareCallback() {
        @Override
        public void onRefresh() {
            if (infoBean != null) {
                content_progressbar.setVisibility(View.VISIBLE);
                presenter.loadArticle(infoBean);
            }
        }

    };

    /**
     * Arguments go in a Bundle so that a fragment recreated by the system gets them back. The keys
     * must match the ones read in initView.
     */
    public static ArticleFragment newInstance(InfoBean infoBean, String infoType, String videoUrl, String videoImg, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INFO_ENTITY", infoBean);
        bundle.putString("INFO_TYPE", infoType);
        bundle.putString("VIDEO_URL", videoUrl);
        bundle.putString("VIDEO_IMG", videoImg);
        bundle.putString("FROM", from);

        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_fragment;
    }

    @Override
    protected void initView() {

        // Runs first so shareDir is set before showArticle or a share click uses it.
        prepareShareImage();

        Bundle bundle = getArguments();
        // initViews calls infoBean.getInfoId(), so this fragment needs its arguments with an
        // INFO_ENTITY.
        if (bundle != null) {
            fromSource = bundle.getString("FROM");
            infoBean = bundle.getParcelable("INFO_ENTITY");
            // getString with a default also replaces an explicitly stored null. For example,
            // ArticleActivity.start passes no type, newInstance stores null, and infoType becomes
            // "".
            infoType = bundle.getString("INFO_TYPE", "");
            videoUrl = bundle.getString("VIDEO_URL", "");
            videoImg = bundle.getString("VIDEO_IMG", "");
        }
        shareHelper = new ShareHelper(getActivity());

        initViews();
        // The WebView must exist before the presenter answers, because showArticle loads into it.
        initWebView();

        // Only type "6" gets a player. Otherwise videoPlayer stays null, and the null checks in
        // showEmptyView, showArticle and the destroy callbacks skip it.
        if (infoType != null && "6".equals(infoType)) {
            initVideo();
        }
    }

    @Override
    protected void initData() {
        // Without an entity nothing is requested and the spinner is left as it is.
        if (infoBean != null) {
            // Articles from the "old_zc" source go through loadArticleAbsolute; all others use
            // loadArticle.
            if ("old_zc".equals(fromSource)) {
                presenter.loadArticleAbsolute(infoBean);
            } else {
                presenter.loadArticle(infoBean);
            }
        }
    }

    private void initViews() {
        if (AppConfig.isPushEnabledDefault) {
            infoBean.getIscomment();
        }
        // The comment area is hidden whatever the entity holds.
        commentR1.setVisibility(View.GONE);
        // The collected state is read from the favourites table when the page opens.
        collected = presenter.isFavorite(infoBean.getInfoId());
        collectBtn.setImageResource(collected ? R.drawable.article_collectbtn_press : R.drawable.article_collectbtn);


        // The share button is shown only when AppConfig.isShareEnabled is set.
        shareBtn.setVisibility(AppConfig.isShareEnabled ? View.VISIBLE : View.GONE);

        // Maps the saved index to a size pair. For example, a stored 2 gives captionFontSize and
        // bigFontSize, while an index outside 0–2 leaves both strings empty.
        fontPos = SPUtils.getInstance().getInt("font_pos", 1);
        switch (fontPos) {
            case 0:
                zoomSize = AppConfig.largeFontSize;
                zoomLineHeight = AppConfig.hugeFontSize;
                break;
            case 1:
                zoomSize = AppConfig.contentFontSize;
                zoomLineHeight = AppConfig.extraLargeFontSize;
                break;
            case 2:
                zoomSize = AppConfig.captionFontSize;
                zoomLineHeight = AppConfig.bigFontSize;
                break;
        }
        // One listener serves every button, and onClick dispatches on the view id.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        voice_btn.setOnClickListener(this);
        bg_btn.setOnClickListener(this);
        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);

    }

    private void initVideo() {
        // A ViewStub can be inflated only once, and initVideo runs only from initView. The player
        // stays hidden until showArticle shows it.
        videoPlayer = (JZVideoPlayerStandard) videoVs.inflate();
        videoPlayer.setVisibility(View.GONE);
        // This is a static field of the player library, so it applies to every JZ player, not just
        // this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoPlayer.setUp(videoUrl, 0, "");
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the larger cover by swapping "_middle" for "_source", so "a_middle.jpg" becomes
        // "a_source.jpg". videoImg is never null here, because type "6" implies a bundle and
        // getString defaulted it to "".
        new ImageLoader().into(videoPlayer.thumbImageView).load(videoImg.replace("_middle", "_source")).show();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built with the application context and added in code; releaseWebView later removes and
        // destroys it.
        webView = new WebView(AppUtils.getApp());
        mLinearLayout.addView(webView);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Every load goes to the network instead of the cache, so reopened articles always fetch
        // fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one request can be pending. An older callback is answered with null, which
                // WebView treats as cancelled, before the new one replaces it.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 links the result to fileChooserCallback in
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    // When no app can handle the chooser intent, the callback is dropped, and
                    // false tells WebView it will not be invoked.
                    fileChooserCallback = null;
                    ToastUtil.show("打开文件失败");
                    return false;
                }
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reapplies the current font pair after every page load. The page must define
                // doZoom(fontSize, lineHeight), and both values are inserted between single quotes.
                webView.loadUrl("javascript:doZoom('" + zoomSize + "', '" + zoomLineHeight + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    PhotoBrowseLauncher photoBrowseLauncher = new PhotoBrowseLauncher(getActivity());
                    photoBrowseLauncher.showPhotos(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                    return true;
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx")
                        || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    ToastUtil.show("打开文件失败");
                                }
                            })
                            .setNegativeButton(R.string.cancle, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    return true;
                } else if (url.endsWith("jpg")) {
                    return true;
                } else if (url.endsWith("png")) {
                    return true;
                }
                // Any other link is handed to an outside app through ACTION_VIEW, and returning
                // true keeps the WebView itself from navigating.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("打开链接失败");
                }
                return true;
            }
        });
    }

    /**
     * 释放WebView资源
     */
    private void releaseWebView() {
        // Detaches the WebView from its container before destroying it, so the layout no longer
        // holds it.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    private void downloadShareImage() {
        if (infoBean.getImageurl() != null && !"".equals(infoBean.getImageurl())) {
            String url = infoBean.getImageurl();
            // imageurl may be a comma-separated list, and only its first entry is fetched:
            // "a.jpg,b.jpg" downloads a.jpg.
            String[] images = url.split(",");
            // A file already on disk stops the download, so repeated shares fetch each article
            // image at most once.
            if (FileUtils.isFileExists(shareDir + infoBean.getInfoId() + ".png")) {
                return;
            }
            // Saved as <infoId>.png whatever the source format, with the request bound to the
            // fragment's DESTROY event. The callbacks do nothing; the share handler checks whether
            // the file exists instead.
            HttpUtils.download(images[0]).setSaveDir(shareDir).setFileName(infoBean.getInfoId() + ".png").execute(this, FragmentEvent.DESTROY, new RequestCallBack<File>() {
                @Override
                public void onProgress(int progress, long total) {

                }

                @Override
                public void onSuccess(File file) {

                }

                @Override
                public void onFail(int code, String reason) {

                }
            });
        }
    }

    /**
     * 保存默认图片到SD卡
     */
    private void prepareShareImage() {
        try {
            shareDir = FileUtils.getStoragePath(Environment.DIRECTORY_PICTURES) + "/share/";
            // The logo is decoded and saved only when default.png is absent. Any failure is only
            // printed, so sharing can then point at a file that does not exist.
            if (!FileUtils.isFileExists(shareDir + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                ImageUtils.save(bitmap, shareDir + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showEmptyView() {
        // Hides the spinner and any video player and shows the no-data text.
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {
        this.articleEntity = articleEntity;

        content_progressbar.setVisibility(View.GONE);

        // Toolbar actions are enabled here, once an article is present.
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.VISIBLE);
        }
        // onPageFinished applies the current font pair once this HTML has loaded.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        // Fetched now so the image is on disk before the share button is used.
        downloadShareImage();

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Ignores a click that ClickUtil judges too soon after the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.font_set://字体设置
                // The dialog opens on the current size. Picking a row updates zoomSize and
                // zoomLineHeight at once, but only confirming saves the index and calls doZoom.
                fontSelect = fontPos;
                new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(R.array.article_fontsize, fontPos, (dialog, which) -> {
                            fontSelect = which;
                            switch (fontSelect) {
                                case 0:
                                    zoomSize = AppConfig.largeFontSize;
                                    zoomLineHeight = AppConfig.hugeFontSize;
                                    break;
                                case 1:
                                    zoomSize = AppConfig.contentFontSize;
                                    zoomLineHeight = AppConfig.extraLargeFontSize;
                                    break;
                                case 2:
                                    zoomSize = AppConfig.captionFontSize;
                                    zoomLineHeight = AppConfig.bigFontSize;
                                    break;
                            }

                        })
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            fontPos = fontSelect;
                            // Stored under the same key initViews reads, so the chosen size
                            // carries over to later articles.
                            SPUtils.getInstance().put("font_pos", fontPos);
                            webView.loadUrl("javascript:doZoom('" + zoomSize + "', '" + zoomLineHeight + "')");
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancle, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.voice_btn:
                break;

            case R.id.bg_btn:
                //显示或隐藏配色选择栏
                if (ll_color.getVisibility() == View.VISIBLE) {
                    ll_color.setVisibility(View.GONE);
                    ll_color.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_bottom_down));
                } else {
                    ll_color.setVisibility(View.VISIBLE);
                    ll_color.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.home_bottom_up));
                }
                break;

            case R.id.color01:
                //加载js 改变文字颜色  和 背景颜色
                webView.loadUrl("javascript:doColor('" + "#0000ff" + "', '" + "#ffff00" + "')");
                break;
            case R.id.color02:
                //加载js 改变文字颜色  和 背景颜色
                webView.loadUrl("javascript:doColor('" + "#F5A623" + "', '" + "#0000ff" + "')");
                break;
            case R.id.color03:
                //加载js 改变文字颜色  和 背景颜色
                webView.loadUrl("javascript:doColor('" + "#000000" + "', '" + "#ffff00" + "')");
                break;
            case R.id.color04:
                //加载js 改变文字颜色  和 背景颜色
                webView.loadUrl("javascript:doColor('" + "#AAAAAA" + "', '" + "#000000" + "')");
                break;
            case R.id.content_collect://收藏
                int text;
                // Toggled here alongside the presenter call.
                if (collected) {
                    // The local state and icon flip right after the presenter call, without
                    // waiting for a result.
                    presenter.removeFavorite(infoBean.getInfoId());
                    collected = false;
                    collectBtn.setImageResource(R.drawable.article_collectbtn);
                    text = R.string.favorite_cancle;
                } else {
                    presenter.addFavorite(infoBean);
                    collected = true;
                    collectBtn.setImageResource(R.drawable.article_collectbtn_press);
                    text = R.string.favorite_success;
                }
                ToastUtil.show(text);
                break;
            case R.id.content_comment://评论
                // "1" is passed through unchanged to CommentActivity.
                CommentActivity.start(getActivity(), infoBean.getInfoId(), infoBean.getResourceId(), "1");
                break;
            case R.id.content_share://分享
                // Starts a fetch if the article image is still missing; the file check below may
                // still fall back to the default logo.
                downloadShareImage();
                String shareTitle = articleEntity.getTitle();
                String shareUrl = articleEntity.getDownUrl();
                String shareImage;
                // Picks the same file name downloadShareImage writes, or the default logo when the
                // article has no image or its image is not on disk yet.
                if (StringUtils.isEmpty(infoBean.getImageurl()) || !FileUtils.isFileExists(shareDir + infoBean.getInfoId() + ".png")) {
                    shareImage = shareDir + "default.png";
                } else {
                    shareImage = shareDir + infoBean.getInfoId() + ".png";
                }
                // The title serves as both share title and text, and shareListener lets
                // ShareHelper trigger a reload.
                shareHelper.share(shareTitle, shareTitle, shareUrl, shareImage, shareListener);
                break;
            case R.id.content_back:
                // Back is delegated only when hosted by ArticleActivity, whose onBackPressed
                // handles the video player and the push origin.
                if (getActivity() instanceof ArticleActivity) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On Lollipop and later only request 100 is handled. parseResult turns the result into a
        // Uri array, or null when cancelled, and clearing the callback makes a second result a
        // no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (null == fileChooserCallback) return;
                fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams
                        .parseResult(resultCode, intent));
                fileChooserCallback = null;
            }
        } else {
            // Before Lollipop, request 200 delivers one Uri, or null when cancelled or without
            // data. Any other request code shows the failure toast.
            if (requestCode == 200) {
                if (null == uploadCallback) return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
                return;
            }
            ToastUtil.show("Failed to Upload Image");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is static and stops every JZ player, not only this fragment's.
        releaseWebView();
        if (videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView and video are also released when the view goes away, which can happen before
        // the fragment itself is destroyed.
        releaseWebView();
        if (videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

}
