/*
 * Detail page for one regulation: the RuleEntity passed in the intent is shown in a WebView as an
 * HTML page built here, with the title, a formatted date, the source and the rule's content.
 * onCreate must run initViews before initWebView, because initWebView reads the entity, the views
 * and the screen metrics that initViews collects. When the content is missing, empty or the
 * "outime" marker, the WebView is hidden and an error layout is shown instead. showFontSizeDialog
 * offers a font size choice, and FontSizeListener handles the choices.
 */
package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.common.config.AppConstants;
import com.eldero.android.application.data.entity.RuleEntity;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;

public class TransRuleSearchContent extends BaseActivity {

	protected ImageView backImage;	
	protected Button closeButton;
		
	protected WebView webView;
	protected LinearLayout errorLayout;
	
	private RuleEntity ruleEntity;
	private double density ;
	private int screenWidth;
	/**
	 * Starts equal to AppConstants.fontSize; showContent replaces the base size in the page with
	 * this value.
	 */
	String fontSize = AppConstants.fontSize;
	
	private void initViews() {
		Intent intent =getIntent();
		ruleEntity = (RuleEntity) intent.getSerializableExtra("ruleEntity");
				
		closeButton = (Button)findViewById(R.id.closebtn);
		backImage = (ImageView)findViewById(R.id.back_image);
		
		webView = (WebView) findViewById(R.id.content_web);
		errorLayout = (LinearLayout) findViewById(R.id.content_error_layout);
		
		initScreen();
	}
	/**显示页面内容*/
	private void showContent(String content){
		webView.clearView();
		//若加载超时
		if("outime".equals(content) || content == null || "".equals(content)){
			webView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
		else{
			// replaceAll treats its first argument as a regular expression. While fontSize still
			// equals AppConstants.fontSize, the page is left unchanged.
			content = content.replaceAll("size: "+AppConstants.fontSize, "size: " + fontSize);
			// Loaded with an empty base URL as text/html in utf-8; the content is passed as a
			// complete page string.
			webView.loadDataWithBaseURL("",content, "text/html", "utf-8", "");
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		webView.setBackgroundColor(Color.TRANSPARENT); 
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);

		WebSettings webSetting=webView.getSettings();

		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setDomStorageEnabled(true);
		webSetting.setUseWideViewPort(true);
		 webSetting.setLoadWithOverviewMode(true); 
		webSetting.setLoadsImagesAutomatically(true); // 设置这个属性，主要是针对在webview内容里有图片的情况，设置窗口自动加载图片
		webSetting.setJavaScriptEnabled(true); // 支持js
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

		webView.setWebChromeClient(new WebChromeClient()); // 支持js弹窗

		// The timeout / empty check applies to the rule's content, not to the page built around it.
		String content = ruleEntity.getContent();
		showContent("outime".equals(content) || TextUtils.isEmpty(content) ? content : buildHtml());

		backImage.setOnClickListener(backClickListener);
		closeButton.setOnClickListener(new CloseClickListener(TransRuleSearchContent.this));
	}

	
	

	private String buildHtml(){
		String time = ruleEntity.getTime();

		String source = ruleEntity.getSource();
		// A time longer than seven characters is read as year, month and day digits, so "12345678"
		// becomes "1234-56-78"; shorter times are shown unchanged.
		if(time.length() > 7){
			time = time.substring(0,4) + "-" + time.substring(4,6) + "-" + time.substring(6,8);
		}
		// The title, time and source are HTML-escaped, but the rule content further down is
		// appended as it is, so its markup renders.
		time = escapeText(time);
		source = escapeText(source);
		StringBuilder sb = new StringBuilder();

		sb.append("<html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi=" +
				" device-width'>" +
				"<script type=\"text/javascript\">function doZoom(fontSize){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;" +
				"}</script>");
		sb.append("<style type=\"text/css\">");
		sb.append("body {margin: 0px;line-height: ").append(AppConstants.lineHeight).append(";");
		sb.append("font-family: KannadaSangamMN;font-color: #333333;");
		sb.append("word-wrap: break-word;overflow: auto;");
		sb.append("background-color: #F6F6F6; }");
		// Image width cap: the screen width in pixels divided by density, minus the 15 px padding
		// on each side. For example, a 1080 px screen at 480 dpi gives 1080 / 3.0 - 30 = 330.0.
		sb.append("img {padding: 0px;border: 0px solid #eee;max-width: ").append(screenWidth/density - 30).append(";}");
		sb.append("a {text-decoration: none;}");
		//删除点击时的灰色阴影
		sb.append("* {-webkit-tap-highlight-color: rgba(0,0,0,0);}");
		sb.append("</style>");
		sb.append("</head>");
		sb.append("<body>");

		sb.append("<br>");
		sb.append("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\"").append(AppConstants.barColor).append("\"></td><td valign=\"middle\"><div style=\"padding-left:10px;padding-right:10px;font-size: ").append(AppConstants.titleFontSize).append(";color: #333333;\">").append(escapeText(ruleEntity.getTitle())).append("</div></td></tr>");
		sb.append("<tr><td width=\"4\"></td><td valign=\"middle\"><div style=\"padding:10px;font-size: ").append(AppConstants.dateFontSize).append(";color: #808080;\">").append(time).append("&nbsp&nbsp").append(source).append("</div></td></tr></table>");
		sb.append("<center style='padding-right: 15px; padding-left: 15px;'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/line.png\" /></center>");
		// The zoom div takes the base font size, and the doZoom script in the head changes the
		// font size of this div.
		sb.append("<div id='zoom' style='color: #333333;font-size: ").append(AppConstants.fontSize).append("; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'>").append("<p>").append(ruleEntity.getContent()).append("</p>").append("</div>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}

	private static String escapeText(String text){
		// null stays null, and StringBuilder.append writes that as the text "null".
		return text == null ? null : TextUtils.htmlEncode(text);
	}
	
	private void initScreen(){
		DisplayMetrics dm = new DisplayMetrics(); 	    
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi; 
		// Density is the dpi divided by the 160 dpi baseline, so 320 dpi gives 2.0. Any result at
		// or below 1.0, such as 160 dpi, is raised to 1.5.
		density = densityDpi / 160.0;
		if(density <= 1){
			density = 1.5;
		}
		screenWidth = dm.widthPixels;
	}
	
	public void showFontSizeDialog(Activity activity,DialogInterface.OnClickListener listener)
	{
		// The stored "font_pos" preference is the row checked in advance, 0 to 2 for large, medium
		// and small; it defaults to 1, medium.
		int selectNum=SPUtils.getInstance().getInt("font_pos", 1);
		// Tapping a choice goes to FontSizeListener, while the caller's listener runs only on the
		// confirm button.
		new AlertDialog.Builder(activity)
		.setPositiveButton("确定",listener)
		.setTitle("文章字体大小")
		.setSingleChoiceItems(new String[] { "大字体", "中字体","小字体"},selectNum,
				new FontSizeListener(this,activity)).show();	
	}
	
	/**
	 * Created as a field initialiser, so it already exists when onCreate calls initWebView, which
	 * attaches it.
	 */
	protected View.OnClickListener backClickListener = new BackClickListener(this);
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_rule_search_content);

		initViews();

		initWebView();
	}
	
	
	
	
}
