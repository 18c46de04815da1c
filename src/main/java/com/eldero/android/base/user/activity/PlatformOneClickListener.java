/*
 * The dialog is shown before authorizing, and PlatformLoginHandler dismisses it through LoginDone
 * on success, error or cancel.
 */
package com.eldero.android.base.user.activity;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

/** The first platform area: signs in with QQ, as a login of type "2". */
class PlatformOneClickListener implements View.OnClickListener {
	private final UserPlatformLogin activity;

	PlatformOneClickListener(UserPlatformLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		activity.authorizePlatform(QQ.NAME, "2");
	}
}
