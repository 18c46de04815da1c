/*
 * Opens an external link in a WebView with back, forward and reload controls under a title bar.
 * onCreate reads the extras, binds the views and sets the title, then configures the WebView,
 * attaches download, page and chrome clients and loads url when one was given. Leaving the screen
 * either starts the activity named by targetName or returns result code 33 with listEntity to the
 * caller. onBackAction sends BackPressFragment callers down the same onBackPressed path.
 */
package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.base.infolist.model.InfoListEntity;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.util.ActivityHelper;
import com.eldero.util.ToastUtil;

/**
 * 交通运输-WebView
 */
public class TransWebviewActivity extends BaseActivity implements
		View.OnClickListener, BackPressFragment{

	private Button backButton;
	public Button rightButton;
	private TextView titleView;

	public RelativeLayout titleBar;

	ImageView goBackButton;
	ImageView goForwardButton;
	private ImageView reloadButton;

	WebView webView;
	ProgressBar progressBar;

	protected LinearLayout bottomBar;

	/**
	 * Starts non-null, but readExtras may replace it with null when the bundle has no listEntity;
	 * initViews then falls back to the title extra.
	 */
	protected InfoListEntity listEntity = new InfoListEntity();
	protected String targetName;

	private String title = "";
	private String url = "";
	/**
	 * Read in initViews, so any change must happen before onCreate reaches initViews.
	 */
	protected boolean showTitleBar = true;
	protected boolean allowBack = true;

	int pageCount = 0;

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getSerializable returns null when the key is absent.
			this.listEntity = (InfoListEntity)bundle.getSerializable("listEntity");
			this.title = bundle.getString("title");
			this.url = bundle.getString("hudongurl");
			// The key is read as "tragetName" exactly, so the sender must use that spelling.
			this.targetName = bundle.getString("tragetName");
		}
	}

	private void initViews() {
		this.progressBar = (ProgressBar)findViewById(R.id.webview_progress);

		this.backButton = (Button)findViewById(R.id.title_bar_btn_back);
		this.rightButton = (Button)findViewById(R.id.info_list_btn_subscribe);
		this.titleBar = (RelativeLayout)findViewById(R.id.info_list_title_bar);

		this.titleView = (TextView)findViewById(R.id.title_bar_title);
		this.goBackButton = (ImageView)findViewById(R.id.webview_btn_back);
		this.goForwardButton = (ImageView)findViewById(R.id.webview_btn_forward);
		this.reloadButton = (ImageView)findViewById(R.id.webview_btn_reload);
		this.webView = (WebView)findViewById(R.id.webView);
		this.bottomBar = (LinearLayout)findViewById(R.id.webview_bottom_bar);

		
		if (this.showTitleBar)
			this.titleBar.setVisibility(View.VISIBLE);
		else {
			this.titleBar.setVisibility(View.GONE);
		}
		this.rightButton.setVisibility(View.GONE);

		this.backButton.setBackgroundResource(R.drawable.skin_btn_back);

		// A non-null listEntity wins: its title is shown even when a title extra was also passed.
		if (this.listEntity != null)
			this.titleView.setText(this.listEntity.getTitle());
		else
			this.titleView.setText(this.title);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		WebSettings settings = this.webView.getSettings();
		// Wide viewport plus overview mode lays the page out at its full width, zoomed out to fit
		// the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Sets the default text size the WebView uses, 17, when a page does not set its own.
		settings.setDefaultFontSize(17);

		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Pinch zoom stays available but the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);

		settings.setDatabaseEnabled(true);
		// getDir with MODE_PRIVATE gives an app-private "database" directory, which is
		// used for geolocation storage.
		String databasePath = getApplicationContext().getDir("database", MODE_PRIVATE).getPath();
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(databasePath);
		settings.setDomStorageEnabled(true);
		// A transparent background lets the layout behind show through until the page paints.
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		this.webView.setLongClickable(true);

		this.webView.setDownloadListener(new TransWebDownloadListener(this));

		this.webView.setWebViewClient(new TransWebViewClient(this));

		this.webView.setWebChromeClient(new TransWebChromeClient(this));

		// With a null or empty url a toast is shown and nothing loads; the reload button checks
		// the same condition.
		if ((this.url == null) || ("".equals(this.url)))
			ToastUtil.getInstance().show("此信息无外链地址",this);
		else {
			// Clears whatever the view showed before loading the new address.
			this.webView.clearView();
			this.webView.loadUrl(this.url);
		}

		this.backButton.setOnClickListener(this);
		this.goBackButton.setOnClickListener(this);
		this.goForwardButton.setOnClickListener(this);
		this.reloadButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
	}

	@Override
	public void onBackAction() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		new ActivityHelper().hideSoftInput(this);
		// With a non-empty targetName, that class in this package is started by component name and
		// this screen closes without setting a result.
		if ((this.targetName != null) && (!"".equals(this.targetName))) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(getPackageName(), this.targetName));
			startActivity(intent);
			finish();
		}else{
			Intent intent = getIntent();
			intent.putExtra("result", "readok");
			intent.putExtra("listEntity", this.listEntity);
			// Otherwise the starting intent is reused, with result "readok" and the listEntity
			// added, and returned under result code 33.
			setResult(33, intent);
			finish();
		}

	}

	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.title_bar_btn_back:
			onBackPressed();
			break;
		case R.id.webview_btn_back:
			// Back and forward act only when the WebView has history in that direction; otherwise
			// the tap does nothing.
			if (this.webView.canGoBack())
				this.webView.goBack();
			break;
		case R.id.webview_btn_forward:
			if (this.webView.canGoForward()){
				this.webView.goForward();
			}
			break;
		case R.id.webview_btn_reload:
			if ((this.url != null) && (!"".equals(this.url))){
				this.webView.reload();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_show);
		readExtras();
		initViews();
		initWebView();
	}

	@Override
	@SuppressLint("NewApi")
	public void onDestroy() {
		super.onDestroy();
		// Pauses the WebView after the base class's onDestroy has run.
		this.webView.onPause();
	}


}
