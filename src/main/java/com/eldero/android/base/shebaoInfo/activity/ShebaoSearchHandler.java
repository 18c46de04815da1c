/*
 * Receives ShebaoQueryTask's answer: a record opens the result screen with it as an extra, and an
 * error text is shown as a short toast.
 */
package com.eldero.android.base.shebaoInfo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.shebaoInfo.model.ShebaoEntity;

/**
 * 社保查询结果：打开结果页面，或提示错误
 */
class ShebaoSearchHandler extends Handler {
	private final SheBaoSearchActivity activity;

	ShebaoSearchHandler(SheBaoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 means ShebaoQueryTask found a record; any other value carries a text.
		if (msg.what == 1) {
			Intent intent = new Intent();
			intent.putExtra("shebaoEntity", (ShebaoEntity) msg.obj);
			// The Intent has no target yet; only the "shebaoEntity" extra is set before
			// prepareResultIntent is called.
			activity.prepareResultIntent(intent);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
