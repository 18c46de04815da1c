/*
 * The dialog shown first stays up until an answer reaches PlatformLoginHandler; "5" is a platform
 * type, which signedIn stores as login_type "3".
 */
package com.eldero.android.base.user.activity;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

/** The third platform area: signs in with 微信, as a login of type "5". */
class PlatformThreeClickListener implements View.OnClickListener {
	private final UserPlatformLogin activity;

	PlatformThreeClickListener(UserPlatformLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		activity.authorizePlatform(Wechat.NAME, "5");
	}
}
