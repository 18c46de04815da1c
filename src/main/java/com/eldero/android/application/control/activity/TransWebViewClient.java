/*
 * Keeps navigation inside TransWebviewActivity's WebView and keeps its progress bar and
 * back/forward buttons in step with each page load.
 */
package com.eldero.android.application.control.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links open in the same view; the back / forward buttons follow its history. */
class TransWebViewClient extends WebViewClient {

	private final TransWebviewActivity activity;

	TransWebViewClient(TransWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the URL itself instead of handing it elsewhere.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		// Updated only when a page finishes, once history includes the new page. On the very first
		// page, back stays disabled.
		activity.goBackButton.setEnabled(view.canGoBack());
		activity.goForwardButton.setEnabled(view.canGoForward());
	}
}
