/*
 * Shows one article: it reads the resource id from the arguments and the stored font choice, asks
 * SingleInfoPresenter to load the content, then gets back either HTML or an empty notice. The
 * WebView is built only when HTML arrives and is added to mLinearLayout. Once a page finishes
 * loading, its client runs the page's doZoom, and it routes every link away from the WebView
 * itself. The destroy callbacks tear the WebView down through releaseWebView.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.article.PhotoBrowseLauncher;

public class SingleInfoFragment extends BaseFragment<SingleInfoPresenter> implements SingleInfoContract.SingleInfoView {

  @BindView(R.id.content_progressbarloading)
  ProgressBar content_progressbar;
  @BindView(R.id.webview_linearlayout)
  LinearLayout mLinearLayout;
  @BindView(R.id.nodata_tv)
  TextView nodataTv;

  private WebView webView;
  private String resourceId;

  // 字体大小
  private String fontSize = "";

  // 行间距
  private String lineHeight = "";

  /**
   * The id goes under "RESOURCE_ID", which is the key prepareParams reads back.
   */
  public static SingleInfoFragment newInstance(String id) {
    // 页面要传入的参数放到Fragment的arguments中,
    // 因为只有这样：在Activity被系统杀掉，重建的时候，参数才能自动保存并且恢复到Fragment中
    Bundle args = new Bundle();
    args.putString("RESOURCE_ID", id);
    SingleInfoFragment fragment = new SingleInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initPresenter() {
    presenter = new SingleInfoPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.single_info_fragment;
  }

  // 初始化WebView
  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView(){
    // The WebView is made in code rather than inflated, so it exists only after showContent, and
    // releaseWebView must remove it from mLinearLayout and destroy it.
    webView = new WebView(AppUtils.getApp());
    mLinearLayout.addView(webView);
    // These three named JavaScript interfaces are removed from the WebView before JavaScript is
    // enabled and before any page loads.
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
    // 取消wevView滚动条
    webView.setVerticalScrollBarEnabled(false);
    // 允许长按
    webView.setLongClickable(true);
    // wevview的高级配置
    WebSettings webSettings = webView.getSettings();
    // 不保存密码
    webSettings.setSavePassword(false);
    // 启用DOM存储
    webSettings.setDomStorageEnabled(true);
    // 不使用wide viewport
    webSettings.setUseWideViewPort(false);
    // 以概览模式加载页面
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    //设置webview变焦功能
    webSettings.setSupportZoom(true);
    //启用内置缩放，但不显示放大缩小控件
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    //是否开启图片加载
    webSettings.setLoadsImagesAutomatically(true);
    // 缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // 是否支持javascript
    webSettings.setJavaScriptEnabled(true);
    // 支持通过JS打开新窗口
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // 设置WebViewClient
    webView.setWebViewClient(new WebViewClient() {
      // 页面载入完成之后调用
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // doZoom is defined in the page head built by SingleInfoModel.buildHtml and restyles the
        // div with id 'zoom'; e.g. font position 1 passes AppConfig.contentFontSize and
        // AppConfig.extraLargeFontSize. Both values are placed inside single quotes without
        // escaping.
        webView.loadUrl("javascript:doZoom('" + fontSize + "', '" + lineHeight + "')");
      }

      // Every branch returns true, so the WebView never navigates by itself: image taps open the
      // photo browser, document links are confirmed and then handed out, bare jpg/png links are
      // ignored, and everything else goes to an outside app.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("js://")) { // 启动PhotoBrowseLauncher，扩展点击图片放大功能

          // 从URL剖析参数
          Uri uri = Uri.parse(url);

          // 传递参数，调用PhotoBrowseLauncher
          PhotoBrowseLauncher photoBrowseLauncher = new PhotoBrowseLauncher(getActivity());
          // arg1 is every image src joined by ';', arg2 is the tapped image's src, and arg3 is the
          // subtitle;title text from buildTitle.
          photoBrowseLauncher.showPhotos(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
          return true;
        }
        // Suffixes are matched case-sensitively against the whole URL, so "file.PDF", or a link
        // with a query after ".pdf", skips the dialog and opens straight through the last branch.
        if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
            url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
          // 对是否下载该文件进行提示
          new AlertDialog.Builder(getActivity())
              .setTitle(R.string.article_is_download)
              .setPositiveButton(R.string.sure, (dialog, which) -> {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With no app for this file type, startActivity throws ActivityNotFoundException,
                // and that becomes a toast instead of a crash.
                try {
                  startActivity(intent);
                } catch (ActivityNotFoundException e) {
                  ToastUtil.show("打开文件失败");
                }
              })
              .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
          return true;
        }
        // These tests carry no dot, so any URL ending in those letters is consumed with no action.
        if (url.endsWith("jpg")) {
          return true;
        }
        if (url.endsWith("png")) {
          return true;
        }
        // Any other link leaves the app through ACTION_VIEW and is never loaded inside this
        // WebView.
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

  // 释放webView
  private void releaseWebView() {
    // The WebView is detached from its parent before destroy(); nothing happens when showContent
    // never ran and webView is still null.
    if (webView != null) {
      // The views are unbound by the time onDestroy runs.
      if (mLinearLayout != null) {
        mLinearLayout.removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
    }
  }

  private void prepareParams() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing key yields "", which is then sent as resourceid.
      resourceId = bundle.getString("RESOURCE_ID", "");
    }

    // 字体大小
    int fontPos = SPUtils.getInstance().getInt("font_pos", 1);

    // The font position defaults to 1 when "font_pos" was never saved. Positions 0, 1 and 2 map to
    // fontSize/lineHeight pairs from AppConfig, e.g. 2 gives captionFontSize and bigFontSize. Any
    // other value matches no case and leaves both strings empty.
    switch (fontPos) {
      case 0:
        fontSize = AppConfig.largeFontSize;
        lineHeight = AppConfig.hugeFontSize;
        break;
      case 1:
        fontSize = AppConfig.contentFontSize;
        lineHeight = AppConfig.extraLargeFontSize;
        break;
      case 2:
        fontSize = AppConfig.captionFontSize;
        lineHeight = AppConfig.bigFontSize;
        break;
    }
  }

  @Override
  protected void initView() {
    // resourceId is set here and read in initData, so loading depends on initView running first.
    prepareParams();
  }

  @Override
  protected void initData() {
    // The result comes back through showContent, or through showEmptyView and toastMessage.
    presenter.loadContent(resourceId);
  }

  @Override
  protected void initListener() {
  }


  @Override
  public void showEmptyView() {
    // The spinner is hidden and the no-data text shown; no WebView is created on this path.
    content_progressbar.setVisibility(View.GONE);
    nodataTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void toastMessage(String error) {
    ToastUtil.show(error);
  }

  @Override
  public void showContent(String html) {
    content_progressbar.setVisibility(View.GONE);
    // The WebView is built here, once there is content to show, and is added after the spinner is
    // hidden.
    initWebView();
    // The HTML string is loaded with empty base and history URLs; when loading ends,
    // onPageFinished applies doZoom.
    webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The release runs only when getView() returns null at this point.
    if (getView() == null) {
      releaseWebView();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This callback has the same getView() null guard as onDestroy before it releases the WebView.
    if (getView() == null) {
      releaseWebView();
    }
  }
}
