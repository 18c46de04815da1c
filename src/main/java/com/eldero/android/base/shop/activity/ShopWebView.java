/*
 * Shows a product page in a WebView. The "url" extra is passed through HttpConfig before loading,
 * and JavaScript is turned on first so page scripts run from the first load.
 */
package com.eldero.android.base.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.complat.http.HttpConfig;
import com.eldero.android.product.R;

// 显示商品信息
public class ShopWebView extends BaseActivity {
	private Button backButton;
	private WebView webView;

	private String url; // 连接地址

	private void initViews() {
		this.backButton = (Button) this
				.findViewById(R.id.basetitle_leftbtn_back);
		this.webView = (WebView) this.findViewById(R.id.shopservicecontent_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		Intent intent = this.getIntent();
		this.url = intent.getStringExtra("url");

		this.webView.getSettings().setJavaScriptEnabled(true);
		// The address actually loaded is whatever HttpConfig's resolve returns for the given
		// extra.
		this.webView.loadUrl(HttpConfig.getInstance().resolve(this.url));

		this.backButton.setOnClickListener(new WebBackListener(this));
	}

	// 初始化数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_webview);

		initViews();
		initData();
	}

}
