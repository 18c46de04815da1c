/*
 * Shows one online survey. onCreate sets up the title bar and a JavaScript-enabled WebView.
 * initData then takes the survey id from the launching intent and asks SurveyRequest for the
 * survey detail, and SurveyDetailHandler receives the reply. The survey HTML is kept in
 * htmlContent and drawn by loadHtml. Submitting does not post from Java: the submit button calls
 * the page's own getinputvalues() script, and the page can reach back into the app through
 * jsBridge, which scripts see as the object named method. initViews must run before initData
 * because the reply path ends in use of webView.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.researchOnLine.service.SurveyRequest;
import com.eldero.android.product.R;

@SuppressLint("HandlerLeak")
public class ReSearchOnlineDetail extends BaseActivity implements
		View.OnClickListener {
	private Button backButton, submitButton;
	private WebView webView;
	private TextView titleView;
	private Handler handler;
	/**
	 * Built with the activity when the object is constructed, before onCreate, so it already
	 * exists when initViews registers it on the WebView.
	 */
	private SurveyJsInterface jsBridge = new SurveyJsInterface(this);
	public Button shareButton; // 第三个按钮

	SurveyRequest surveyRequest;

	String htmlContent; // 调查内容
	String surveyId; // 调查id

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		this.backButton = (Button) this
				.findViewById(R.id.basewebview_leftbtn_back);
		this.submitButton = (Button) this
				.findViewById(R.id.basewebview_rightbtn_savefavorite);
		this.shareButton = (Button) this
				.findViewById(R.id.basewebview_middlebtn_share);
		this.titleView = (TextView) this.findViewById(R.id.basewebview_text);
		this.webView = (WebView) this.findViewById(R.id.ma_webview);

		WebSettings setting = webView.getSettings();
		setting.setUseWideViewPort(true);
		// 让设备根据具体情况进行调节
		setting.setLoadWithOverviewMode(true);
		setting.setLoadsImagesAutomatically(true);
		setting.setJavaScriptEnabled(true);
		setting.setBlockNetworkImage(false);

		// Page scripts call this bridge as window.method, so the survey HTML must use this same
		// name.
		webView.addJavascriptInterface(jsBridge, "method");

		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLongClickable(true);
		webView.setWebChromeClient(new ResearchWebChromeClient(this));

		this.backButton.setBackgroundResource(R.drawable.btn_back);
		this.shareButton.setVisibility(View.GONE);
		this.titleView.setText("网上调查");
		this.submitButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);

	}

	private void initData() {
		Intent intent = getIntent();
		surveyId = intent.getStringExtra("surveyid");
		handler = new SurveyDetailHandler(this);
		surveyRequest = new SurveyRequest(this, handler);
		surveyRequest.requestSurveyDetail(surveyId);

	}

	/**
	 * Package-private so the detail handler can trigger drawing once htmlContent is set. clearView
	 * drops the previous page first, and the base and history URLs are passed empty.
	 */
	final void loadHtml() {
		webView.clearView();
		webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basewebview_leftbtn_back:
			ReSearchOnlineDetail.this.finish();
			// No enter animation (0) for the screen revealed underneath; only R.anim.right_out
			// plays on this closing one.
			overridePendingTransition(0, R.anim.right_out);
			break;

		case R.id.basewebview_rightbtn_savefavorite:
			// Runs the page's getinputvalues() function. loadUrl returns nothing, so any result
			// must come back through jsBridge.
			webView.loadUrl("javascript:getinputvalues()");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_webview);
		initViews();
		initData();
	}

}
