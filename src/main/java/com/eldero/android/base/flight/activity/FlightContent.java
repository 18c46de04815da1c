/*
 * Shows one flight's details as an HTML table in a JavaScript-enabled WebView. onCreate binds the
 * views and reads the "date", "number" and "title" extras. It then sets up the WebView with a
 * ContentWebClient and a JsBridge exposed as window.methods. Last, it asks a FlightDetailLoader
 * for that number and date, with a FlightHandler as the callback. buildHtml escapes the
 * FlightDetail fields and lays them out in two-column rows, start-side values on the left and
 * end-side values on the right. loadContent shows either a given HTML string or a bundled fallback
 * page.
 */
package com.eldero.android.base.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.common.config.AppConstants;
import com.eldero.android.base.content.ContentWebClient;
import com.eldero.android.base.content.JsBridge;
import com.eldero.android.base.flight.data.FlightDetail;
import com.eldero.android.base.flight.data.FlightDetailLoader;

import java.util.ArrayList;

public class FlightContent extends Activity {

	private TextView titleView;
	private WebView webView;
	private Button backButton;
	private JsBridge jsBridge;
	private ContentWebClient webClient;
	
	/**
	 * 屏幕宽度与密度
	 */
	private int screenWidth;
	private double density;

	private String number;
	private String date;
	private FlightDetailLoader loader;
	ProgressBar progressBar;
	ArrayList items = new ArrayList();
	private Handler handler;
	/**
	 * 组装网页
	 * 
	 * @param flightDetail
	 */
	String buildHtml(FlightDetail flightDetail) {

		// 更新屏幕参数
		updateScreenMetrics();
		// Every free-text field goes through escapeHtml before it is spliced into the markup, so
		// characters such as < and & show as text rather than as tags.
		String flightNo = escapeHtml(flightDetail.getFlightNo());//名称
		String dateStr = escapeHtml(date);//时间
		String citystart = escapeHtml(flightDetail.getCityStart());
		String cityend = escapeHtml(flightDetail.getCityEnd());
		// meal is not escaped because only the fixed strings below reach the page. "1" shows yes,
		// "0" shows no, and any other value, including null, leaves that row empty.
		String mealStr = flightDetail.getMeal();
		String meal ="";
		if ("1".equals(mealStr)) {
			meal = "是否提供餐食：是";
		} else if ("0".equals(mealStr)) {
			meal = "是否提供餐食：否";
		}
		String rightper = escapeHtml(flightDetail.getRightPer());
		String startcaption1 = escapeHtml(flightDetail.getStartCaption1());
		String startcaption2 = escapeHtml(flightDetail.getStartCaption2());
		String startgate = escapeHtml(flightDetail.getStartGate());
		String endgate = escapeHtml(flightDetail.getEndGate());
		String planstart = escapeHtml(flightDetail.getPlanStart());
		String planend = escapeHtml(flightDetail.getPlanEnd());
		String realstart = escapeHtml(flightDetail.getRealStart());
		String realend = escapeHtml(flightDetail.getRealEnd());
		String statustalk = escapeHtml(flightDetail.getStatusTalk());
		String statusbaggage = escapeHtml(flightDetail.getStatusBaggage());
		String statusboarding = escapeHtml(flightDetail.getStatusBoarding());
		String statusclose = escapeHtml(flightDetail.getStatusClose());

		// css
		String html = "";
		// geturls() sends the ';'-joined img sources to window.methods.getUrl, which setupWebView
		// binds to the JsBridge. The img max-width is the screen width in density units minus 30:
		// 1080 px at density 3.0 gives 330.0.
		html += "<html><head>"
				+ "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes"
				+ "??target-densitydpi= device-width'>"
				+ "<script type=\"text/javascript\">"
				+ "function geturls() {"
				+ "var images = document.getElementsByTagName('img');"
				+ "var list = '';"
				+ "for (var i = 0; i < images.length; i++) {"
				+ "list += images[i].src + \";\";" + "}"
				+ "window.methods.getUrl(list);" + "}" + "</script>"
				+ "<style type=\"text/css\">"
				+ "body {"
				+ "margin-top: 20px;"
				+ "margin-left: 10px;"
				+ "margin-right: 10px;"
				+ "line-height: "
				+ AppConstants.lineHeight
				+ ";"
				+ "font-family: KannadaSangamMN;"
				+ "font-color: #555555;"
				+ "word-wrap: break-word;"
				+ "overflow: auto;"
				+ "background-color: transparent;"
				+ " }"
				+ "img {"
				+ "padding: 0px;"
				+ "border: 0px solid #eee;"
				+ "max-width: "
				+ (screenWidth / density - 30)
				+ ";"
				+ "}"
				+ "a {text-decoration: none;}"
				+ "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
				+ "</style>" + "</head>";

		// Each cell writes "font-size: " followed by AppConstants.fontSize, which is the text
		// loadContent's replaceAll looks for. A null field prints as the word "null", because
		// string concatenation renders null that way. The two icons come from the app's bundled
		// assets.
		html += "<body>"
				+ "<table border=\"0\" width=\"100%\">"
				+ "<tr><td width=\"50%\" valign=\"middle\">"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+flightNo+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='right'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+dateStr+"</div>"
				+ "</td></tr>"
				   
				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\">"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #808080;\">"+citystart+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='right'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #808080;\">"+cityend+"</div>"
				+ "</td></tr>"
				
				+ "<tr>"
				+ "<td>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+meal+"</div>"
				+ "</td></tr>"
				
				+ "<tr>"
				+ "<td>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">准点率："+rightper+"</div>"
				+ "</td></tr>"
				
				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"\"><img alt=\"\" src=\"file:///android_asset/airup.png\" ></div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"\"><img alt=\"\" src=\"file:///android_asset/airdown.png\" ></div>"
				+ "</td></tr>"

				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+startcaption1+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+startcaption2+"</div>"
				+ "</td></tr>"

				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+startgate+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+endgate+"</div>"
				+ "</td></tr>"

				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #808080;\">"+"计划 <br />"+planstart+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #808080;\">"+"计划  <br />"+planend+"</div>"
				+ "</td></tr>"
				
				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+"实际 <br />"+realstart+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+"实际 <br />"+realend+"</div>"
				+ "</td></tr>"

				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+statustalk+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+statusbaggage+"</div>"
				+ "</td></tr>"
				
				+ "<tr>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+statusboarding+"</div>"
				+ "</td>"
				+ "<td width=\"50%\" valign=\"middle\" align='center'>"
				+ "<div style=\"font-size: "+AppConstants.fontSize+";color: #333333;\">"+statusclose+"</div>"
				+ "</td></tr></table>" +
						"</body></html>";
		return html;
	}

	/**
	 * TextUtils.htmlEncode replaces <, >, &, ' and " with entities. null is returned as is, so the
	 * caller's concatenation prints it as "null".
	 */
	private static String escapeHtml(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}
	/**
	 * 加载页面
	 * @param content
	 */
	void loadContent(String content){
		webView.clearView();
		// The "outime" marker and an empty string both load the bundled outime.html asset.
		if ("outime".equals(content)||"".equals(content)) {
			webView.loadUrl("file:///android_asset/outime.html");
		}else{
			// replaceAll treats "size: " plus AppConstants.fontSize as a regex and rewrites every
			// match to 18px, so markup carrying buildHtml's font-size declarations is shown at
			// 18px.
			content = content.replaceAll("size: "+AppConstants.fontSize, "size: 18px");
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
			
		}
	}
	

	

	/**
	 * 绑定widget
	 */
	private void findViews() {
		backButton = (Button) findViewById(R.id.detail_backbtn);
		titleView = (TextView) findViewById(R.id.wz_content_title);
		webView = (WebView) findViewById(R.id.content);
		
		progressBar = (ProgressBar) findViewById(R.id.news_layout_loading);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化加载器
	 */
	@SuppressLint("HandlerLeak")
	private void initLoader() {
		handler = new FlightHandler(this);
		loader = new FlightDetailLoader(this,handler);

		// number and date come from readIntentExtras, and setupWebView has already configured the
		// WebView, so onCreate's call order matters here.
		loader.requestDetail(number,date);
		// 回退按钮事件
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void updateScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 480 dpi gives 3.0. Values of 1 or less, such as 160 dpi, are raised to 1.5.
		density = dm.densityDpi / 160.0;
		if (density <= 1) {
			density = 1.5;
		}
		screenWidth = dm.widthPixels;
	}

	
	private void readIntentExtras() {
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		number = intent.getStringExtra("number");
		titleView.setText(intent.getStringExtra("title"));
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void setupWebView() {
		jsBridge = new JsBridge(this);
		webClient = new ContentWebClient(this);

		// A transparent background lets the layout behind the WebView show through the page's
		// transparent body.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(webClient);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		// Registering jsBridge under "methods" is what the page's geturls() script reaches as
		// window.methods.getUrl. Scripts only run because JavaScript is enabled further down.
		webView.addJavascriptInterface(jsBridge, "methods");

		WebSettings settings = webView.getSettings();
		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		// The wide viewport and overview mode make the page follow its viewport meta tag and fit
		// to the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_content);

		// 绑定widget
		findViews();
		
		// 读取extra值
		readIntentExtras();
		
		// setupWebView needs webView from findViews. It must come before initLoader so the client
		// and bridge are in place before the request starts.
		setupWebView();
		// 初始化加载器
		initLoader();
	}
}
