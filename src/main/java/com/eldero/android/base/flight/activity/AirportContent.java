/*
 * Shows one airport's text in a WebView, under a title read from the launching Intent. onCreate
 * binds the views and reads the "title" and "number" extras. It then starts a FlightDataLoader
 * request for that number, with an AirportHandler as the callback handler. buildHtml wraps an
 * AirportDetail's content in a head holding a viewport tag, CSS sized to the screen and a
 * geturls() script. loadContent shows either a given HTML string or a bundled fallback page.
 */
package com.eldero.android.base.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.common.config.AppConstants;
import com.eldero.android.base.flight.data.AirportDetail;
import com.eldero.android.base.flight.data.FlightDataLoader;

import java.util.ArrayList;

public class AirportContent extends Activity {
	
	private TextView titleView;
	private WebView webView;
	private Button backButton;
	
	/**
	 * 屏幕宽度与密度
	 */
	private int screenWidth;
	private double density;

	private String number;
	private FlightDataLoader loader;
	ProgressBar progressBar;
	ArrayList items = new ArrayList();
	private Handler handler;
	/**
	 * 组装网页
	 * 
	 * @param airport
	 */
	String buildHtml(AirportDetail airport) {
		
		// 更新屏幕参数
		updateScreenMetrics();
		// The content goes into the body as raw markup, so any tags it carries are rendered, not
		// shown as text.
		String content = airport.getContent();
		// css
		String html ="";
		// geturls() joins every img src, each followed by ';' (two images give "a.png;b.png;"),
		// and passes the list to window.methods.getUrl. The img max-width is the screen width in
		// density units minus 30: 720 px at density 2.0 gives 330.0, written as a bare double with
		// no unit.
		html += "<html><head>" +
				"<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes" +
				"??target-densitydpi= device-width'>" +
				"<script type=\"text/javascript\">" +
				"function geturls() {" +
				"var images = document.getElementsByTagName('img');" +
				"var list = '';" +
				"for (var i = 0; i < images.length; i++) {" +
				"list += images[i].src + \";\";" +
				"}" +
				"window.methods.getUrl(list);" +
				"}" +
				"</script>" +
				"<style type=\"text/css\">" +
				"body {" +
				"margin-top: 20px;" +
				"margin-left: 10px;" +
				"margin-right: 10px;" +
				"line-height: "+AppConstants.lineHeight+";" +
				"font-family: KannadaSangamMN;" +
				"font-color: #555555;" +
				"word-wrap: break-word;" +
				"overflow: auto;" +
				"background-color: transparent;" +
				" }" +
				"img {" +
				"padding: 0px;" +
				"border: 0px solid #eee;" +
				"max-width: "+(screenWidth/density-30)+";" +
				"}" +
				"a {text-decoration: none;}" +
				"* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" +
				"</style>"+
				"</head>";
		html += "<body>" + content	+ "</body></html>";
		return html;
	}

	/**
	 * 绑定widget
	 */
	private void findViews() {
		backButton = (Button) findViewById(R.id.detail_backbtn);
		titleView = (TextView) findViewById(R.id.wz_content_title);
		webView = (WebView) findViewById(R.id.airport_content);
		
		progressBar = (ProgressBar) findViewById(R.id.news_layout_loading);
		progressBar.setVisibility(View.VISIBLE);
	}
	/**
	 * 加载页面
	 * @param content
	 */
	void loadContent(String content){
		webView.clearView();
		// Both the "outime" marker and an empty string load the bundled outime.html asset instead
		// of the given markup.
		if ("outime".equals(content)||"".equals(content)) {
			webView.loadUrl("file:///android_asset/outime.html");
		}else{
			// replaceAll reads its first argument as a regular expression, so any regex characters
			// in AppConstants.fontSize act as pattern syntax; every match becomes 18px.
			content = content.replaceAll("size: "+AppConstants.fontSize, "size: 18px");
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
		}
	}
	
	
	
	/**
	 * 初始化加载器
	 */
	@SuppressLint("HandlerLeak")
	private void initLoader() {
		handler = new AirportHandler(this);
		loader = new FlightDataLoader(this,handler);
		// The request uses number, so readIntentExtras must run before this; a missing extra
		// leaves number null.
		loader.requestContent(number);
		
		// 回退按钮事件
		backButton.setOnClickListener(new BackClickListener(this));
	
	}

	private void updateScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// densityDpi divided by the 160 dpi baseline gives the scale factor, so 320 dpi gives 2.0.
		// Any result of 1 or less, such as 160 dpi (1.0) or 120 dpi (0.75), is raised to 1.5,
		// which narrows the img max-width in buildHtml.
		density = dm.densityDpi / 160.0;
		if (density <= 1) {
			density = 1.5;
		}
		screenWidth = dm.widthPixels;
	}

	
	private void readIntentExtras() {
		titleView.setText(getIntent().getStringExtra("title"));
		
		number = getIntent().getStringExtra("number");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViews must come first, because readIntentExtras writes into titleView and initLoader
		// attaches a listener to backButton.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_content_layout);

		// 绑定widget
		findViews();
	
		// 读取extra值
		readIntentExtras();
		
		// 初始化加载器
		initLoader();
	}
}
