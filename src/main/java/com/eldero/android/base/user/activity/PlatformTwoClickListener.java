/*
 * Type "3" is a platform type, so signedIn later replaces any stored QQ, 微博 or 微信 user and stores
 * login_type "3".
 */
package com.eldero.android.base.user.activity;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

/** The second platform area: signs in with 新浪微博, as a login of type "3". */
class PlatformTwoClickListener implements View.OnClickListener {
	private final UserPlatformLogin activity;

	PlatformTwoClickListener(UserPlatformLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		activity.authorizePlatform(SinaWeibo.NAME, "3");
	}
}
