/*
 * Download listener for TransWebviewActivity that adds nothing to WebDownloadListener; it only
 * passes the activity on.
 */
package com.eldero.android.application.control.activity;

import com.eldero.android.jssdklib.intent.WebDownloadListener;

/** A download in the page goes to the system, as in the product's web view. */
class TransWebDownloadListener extends WebDownloadListener {

	TransWebDownloadListener(TransWebviewActivity activity) {
		super(activity);
	}
}
