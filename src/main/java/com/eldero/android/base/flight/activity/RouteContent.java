/*
 * Shows one flight's details as an HTML page in a WebView. onCreate binds the views and reads the
 * flight list, date, index and title from the launching Intent. It then configures the WebView
 * with a JavaScript bridge, picks the entry at the index and loads it. buildHtml turns that
 * FlightDetail into a two-column table, escaping most fields and reading the screen metrics so
 * images fit the width, and loadHtml rewrites the font sizes before handing the markup to the
 * WebView. The page's script calls back into Java through the object registered under the name
 * methods.
 */
package com.eldero.android.base.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.common.config.AppConstants;
import com.eldero.android.base.content.ContentWebClient;
import com.eldero.android.base.content.JsBridge;
import com.eldero.android.base.flight.data.FlightDetail;

import java.util.ArrayList;

/**
 * 航班详情页
 */
public class RouteContent extends Activity {

	private Button backButton;
	private TextView titleView;

	// 网页内容显示
	private WebView webView;
	/**
	 * Exposed to page scripts as window.methods by initWebView; the script built in buildHtml
	 * calls its getUrl with the image list.
	 */
	private JsBridge jsBridge;
	/**
	 * Set as the WebView's client in initWebView, so it receives that WebView's page-loading
	 * callbacks.
	 */
	private ContentWebClient webViewClient;
	
	/**
	 * Both are filled by initDisplayMetrics, and screenWidth is used only for the image width rule
	 * in buildHtml.
	 */
	private int screenWidth;
	private double density;
	/**
	 * Date string from the Intent extra named time; it is shown in the top-right cell of the page.
	 */
	private  String time;
	/**
	 * Replaced wholesale by the list from the Intent in readIntent, so this empty list only exists
	 * until then.
	 */
	private ArrayList<FlightDetail> routeList = new ArrayList<FlightDetail>();
	private int position; // 记录该航班在列表中的位置，显示列表中其它信息

	/**
	 * Builds the full page for one flight. It first refreshes the screen metrics, because the
	 * image width rule depends on them. Most fields go through htmlText before they are appended,
	 * so characters such as < and & show as text instead of markup. A null field stays null, and
	 * StringBuffer.append writes it as the text null.
	 */
	private String buildHtml(FlightDetail fd){
		initDisplayMetrics();
		String flightNo = htmlText(fd.getFlightNo());
		String flightDate = htmlText(time);
		String flightBegin = htmlText(fd.getFlightBegin());
		String flightEnd = htmlText(fd.getFlightEnd());
		// Not escaped, because it is only compared and never appended: 1 gives the yes line, 0
		// gives the no line, and any other value, including null, leaves the meal cell empty.
		String flightRoom = fd.getFlightRoom();
		String mealText = "";
		String linerate = htmlText(fd.getLinerate());
		String begAir = htmlText(fd.getBegAir());
		String endAir = htmlText(fd.getEndAir());
		String begGate = htmlText(fd.getBegGate());
		String endGate = htmlText(fd.getEndGate());
		String takeTimeplan = htmlText(fd.getTakeTimeplan());
	    String arriveTimeplan = htmlText(fd.getArriveTimeplan());
	    String takeTimereal = htmlText(fd.getTakeTimereal());
	    String arriveTimereal = htmlText(fd.getArriveTimereal());
	    String checkTable = htmlText(fd.getCheckTable());
	    String carousel = htmlText(fd.getCarousel());
	    String takeNewstate = htmlText(fd.getTakeNewstate());
	    String landNewstate = htmlText(fd.getLandNewstate());
		if("1".equals(flightRoom)){
			mealText = "是否提供餐食：是";
		}else if("0".equals(flightRoom)){
			mealText = "是否提供餐食：否";
		}
		
		StringBuffer sb = new StringBuffer();
		// The viewport keeps the page at device width. geturls gathers every img src into one
		// string, each followed by a semicolon, and passes it to the bridge registered as methods.
		// For the two icons below, that string would hold both asset URLs, each ending with ;.
		sb.append("<html>")
				.append("<head>")
				.append("<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>")
				.append("<script type=\"text/javascript\">"
						+ "function geturls() {"
						+ "var images = document.getElementsByTagName('img');"
						+ "var list = '';"
						+ "for (var i = 0; i < images.length; i++) {"
						+ "list += images[i].src + \";\";"
						+ "}"
						+ "window.methods.getUrl(list);" + "}" + "</script>");
		// The transparent body background relies on initWebView also making the WebView
		// transparent. Images are capped at the screen width in density-independent units less 30.
		// For example, 1080 pixels at density 2.625 gives 1080 / 2.625 - 30, about 381.43, which
		// is appended as a plain double.
		sb.append("<style type=\"text/css\">")
				.append("body {")
				.append("margin-top: 20px;")
				.append("margin-left: 10px;")
				.append("margin-right: 10px;")
				.append("line-height: "+AppConstants.lineHeight+";")
				.append("font-family: KannadaSangamMN;")
				.append("font-color: #555555;")
				.append("word-wrap: break-word;")
				.append("overflow: auto;")
				.append("background-color: transparent;")
				.append(" }").append("img {").append("padding: 0px;")
				.append("border: 0px solid #eee;")
				.append("max-width: " + (screenWidth / density - 30) + ";")
				.append("}")
				.append("a {")
				.append("text-decoration: none;")
				.append("}* {-webkit-tap-highlight-color: rgba(0,0,0,0);}")
				.append("</style>");
		sb.append("</head>");
		// The table has two 50% columns, and most rows put a departure value on the left and the
		// matching arrival value on the right.
		sb.append("<body>").append("<table border=\"0\" width=\"100%\">");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\">")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(flightNo)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='right'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(flightDate)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\">")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #808080;\">")
	    	.append(flightBegin)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='right'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #808080;\">")
	    	.append(flightEnd)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    // The meal row and the on-time rate row fill only the left cell.
	    sb.append("<tr>")
	    	.append("<td>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(mealText)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append("准点率："+linerate)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"\">")
	    	.append("<img alt=\"\" src=\"file:///android_asset/airup.png\" >")
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"\">")
	    	.append("<img alt=\"\" src=\"file:///android_asset/airdown.png\" >")
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(begAir)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(endAir)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(begGate)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(endGate)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	   // The planned and actual time rows put a label and a line break above each time.
	   sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #808080;\">")
	    	.append("计划"+" <br />"+takeTimeplan)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #808080;\">")
	    	.append("计划"+" <br />"+arriveTimeplan)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append("实际"+" <br />"+takeTimereal)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append("实际"+" <br />"+arriveTimereal)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
	    	.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(checkTable)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(carousel)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("<tr>")
    		.append("<td width=\"50%\" valign=\"middle\" align='center'>")
	    	.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(takeNewstate)
	    	.append("</div>")
	    	.append("</td>");
	    sb.append("<td width=\"50%\" valign=\"middle\" align='center'>")
    		.append("<div style=\"font-size: " + AppConstants.fontSize + ";color: #333333;\">")
	    	.append(landNewstate)
	    	.append("</div>")
	    	.append("</td>")
	    	.append("</tr>");
	    sb.append("</table>").append("</body>")
				.append("</html>");
		return sb.toString();
	}
	
	/**
	 * Escapes HTML special characters with TextUtils.htmlEncode; null is returned as null without
	 * calling htmlEncode.
	 */
	private static String htmlText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}
	
	/**
	 * 载入内容
	 */
	private void loadHtml(String html) {
		// Clears whatever the WebView showed before the new content is loaded.
		webView.clearView();
		// The text outime or an empty string loads a bundled fallback page instead of the given
		// markup.
		if ("outime".equals(html) || "".equals(html)) {
			webView.loadUrl("file:///android_asset/outime.html");
		} else {
			// replaceAll reads its first argument as a regular expression. Every match of size:
			// followed by AppConstants.fontSize is rewritten to 18px, so the font size written by
			// buildHtml reaches the page as 18px.
			html = html.replaceAll("size: " + AppConstants.fontSize, "size: 18px");
			// The markup is loaded as UTF-8 text/html with an empty base URL.
			webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
		}
	}
	
	/**
	 * 初始化
	 */
	private void bindViews(){
		backButton = (Button)findViewById(R.id.button_back);
		titleView = (TextView)findViewById(R.id.text_title);
		webView = (WebView) findViewById(R.id.content_webview);
	}
	
	/**
	 * Needs readIntent to have set routeList and position. A missing list extra leaves routeList
	 * null, and a position outside the list makes get throw.
	 */
	private void showRoute() {
		FlightDetail fd = routeList.get(position);
		loadHtml(buildHtml(fd));
		// The back button listener is attached only after the page load has been started.
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * 获取设备信息
	 */
	private void initDisplayMetrics() {
		// density is computed from densityDpi over the 160 dpi baseline rather than read from
		// DisplayMetrics.density.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, densityDpi 420 gives 2.625 and 240 gives 1.5. Any result of 1 or less is
		// replaced by 1.5.
		density = dm.densityDpi / 160.0;
		if (density <= 1.0) {
			density = 1.5;
		}
		screenWidth = dm.widthPixels;
	}
	
	/**
	 * position defaults to 0, so the first flight is shown when that extra is absent. titleView
	 * must already be bound, which is why onCreate calls bindViews first.
	 */
	private void readIntent() {
		// 得到传值
		Intent intent = getIntent();
		// The extra is cast to a raw ArrayList. Its elements are only treated as FlightDetail when
		// showRoute reads one, so a different element type fails there with a ClassCastException.
		routeList = (ArrayList) intent.getSerializableExtra("routeList");
		time = intent.getStringExtra("time");
		position = intent.getIntExtra("position", 0);
		titleView.setText(intent.getStringExtra("title"));
	}

	/**
	 * 初始化WEBVIEW
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		// Must run before showRoute, because JavaScript and the bridge named methods have to be in
		// place before a page that calls window.methods is loaded.
		jsBridge = new JsBridge(this);
		webViewClient = new ContentWebClient(this);
		// A transparent view matches the page's transparent body background.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(webViewClient);
		// 使垂直滚动条不显示
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		// The name methods must match the window.methods call in the script from buildHtml.
		webView.addJavascriptInterface(jsBridge, "methods");
		WebSettings settings = webView.getSettings();
		// Network image loading is left on and images load automatically, so the asset icons are
		// displayed.
		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
	}

	/**
	 * Order matters: views are bound before readIntent sets the title, and the WebView is
	 * configured before showRoute loads the page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		bindViews();
		readIntent();
		initWebView();
		showRoute();
	}
	
}
