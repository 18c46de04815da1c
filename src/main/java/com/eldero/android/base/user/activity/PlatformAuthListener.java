/*
 * Bridges ShareSDK's authorization callbacks to the user manager and the screen's handler. Success
 * goes on to platformLogin, whose own answer later reaches the same handler. Errors and cancels
 * are turned into FAILURE messages right here, so the handler sees one message shape for every
 * outcome.
 */
package com.eldero.android.base.user.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.eldero.android.base.user.data.UserManager2;

import java.util.HashMap;

/**
 * A platform's authorization: on completion the platform's user is signed in through the user
 * manager as the login type given as account ("2" QQ, "3" 微博, "5" 微信, the product's types);
 * a failure or cancel goes to the screen's handler.
 */
class PlatformAuthListener implements PlatformActionListener {
	private final UserPlatformLogin activity;
	private final String account;

	PlatformAuthListener(UserPlatformLogin activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The result map is not read; platformLogin takes the user from the platform's own stored
		// data.
		activity.userManager.platformLogin(platform, account);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// arg1 is left 0 rather than a request code; LoginDone reads only what and obj.
		activity.handler.sendMessage(Message.obtain(activity.handler, UserManager2.FAILURE, "授权失败"));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.handler.sendMessage(Message.obtain(activity.handler, UserManager2.FAILURE, "取消授权"));
	}
}
