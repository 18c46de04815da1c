/*
 * Posts the user's name and password to the social-insurance interface and sends the handler what
 * 1 with a ShebaoEntity parsed from "record", or what 0 with a text. A false result passes the
 * server's message on, and a parse error passes the exception's message.
 */
package com.eldero.android.base.shebaoInfo.model;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 按用户名及密码查询社保信息：handler收到what 1 及ShebaoEntity，或what 0 及错误信息
 */
public class ShebaoQueryTask {
	private final Handler handler;

	public ShebaoQueryTask(Handler handler, Activity activity) {
		this.handler = handler;
	}

	public void query(String userName, String password) {
		HttpUtils.post("interfaces/shebao_query.do")
				.addParam("username", userName)
				.addParam("password", password)
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String data) {
						try {
							JsonObject answer = new JsonParser().parse(data).getAsJsonObject();
							// result is compared as a string, so the JSON string "true" and the
							// boolean true both count.
							if ("true".equals(answer.get("result").getAsString())) {
								// Gson maps "record" onto ShebaoEntity by field name.
								handler.obtainMessage(1, new Gson().fromJson(answer.get("record"), ShebaoEntity.class))
										.sendToTarget();
							} else {
								handler.obtainMessage(0, answer.get("message").getAsString()).sendToTarget();
							}
						} catch (RuntimeException e) {
							// The exception's message is sent as it is, and it may be null.
							handler.obtainMessage(0, e.getMessage()).sendToTarget();
						}
					}

					@Override
					public void onFail(int code, String message) {
						// The network layer's message is passed on unchanged; the code is not
						// used.
						handler.obtainMessage(0, message).sendToTarget();
					}
				});
	}
}
