/*
 * Copies the WebView's load progress, 0 to 100, into TransWebviewActivity's progressBar.
 */
package com.eldero.android.application.control.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The page's loading progress in the progress bar. */
class TransWebChromeClient extends WebChromeClient {

	private final TransWebviewActivity activity;

	TransWebChromeClient(TransWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar's value is only set here; TransWebViewClient shows and hides it.
		activity.progressBar.setProgress(newProgress);
	}
}
