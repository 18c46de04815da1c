/*
 * Base callback for the car-break queries. onSuccess parses the answer, checks its "result" flag,
 * and lets the subclass's parse build what 1's obj. Every failure, whether a server refusal, a
 * parse error or a transport error, becomes what 0 with a message.
 */
package com.eldero.android.base.carbreak.control.service;

import android.os.Handler;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 查询结果交给handler：what 1 为数据，what 0 为错误信息
 */
abstract class TaskCallBack extends RequestCallBack<String> {
	private final Handler handler;

	TaskCallBack(Handler handler) {
		this.handler = handler;
	}

	abstract Object parse(JsonObject answer);

	@Override
	public void onSuccess(String data) {
		try {
			JsonObject answer = new JsonParser().parse(data).getAsJsonObject();
			// A JSON string "true" and a JSON boolean true both give "true" from getAsString.
			if ("true".equals(answer.get("result").getAsString())) {
				// parse runs inside the try, so its exceptions also end as what 0.
				handler.obtainMessage(1, parse(answer)).sendToTarget();
			} else {
				handler.obtainMessage(0, answer.get("message").getAsString()).sendToTarget();
			}
		} catch (RuntimeException e) {
			// A missing "result" or "message" key throws NullPointerException here; the message
			// sent may be null.
			handler.obtainMessage(0, e.getMessage()).sendToTarget();
		}
	}

	@Override
	public void onFail(int code, String message) {
		handler.obtainMessage(0, message).sendToTarget();
	}
}
