/*
 * Sends one GET to interfaces/transport_rulelist.do per requestRules call and turns the JSON
 * answer into a handler message. The callback parses the answer to a JsonObject, maps its "rules"
 * array to RuleEntity objects with Gson, and sends SUCCESS. Parse errors and transport failures
 * both become FAIL with a message string. Callers choose the page with pageIndex, while pagesize
 * is always PAGE_SIZE; for example, 25 results take three calls.
 */
package com.eldero.android.application.model.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.application.data.entity.RuleEntity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 法规查询: asks transport_rulelist.do for one page of regulations by title, force and validity.
 * The handler gets SUCCESS with the page (ArrayList of RuleEntity) or FAIL with the message.
 */
public class RuleSearchLoader {

	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int PAGE_SIZE = 10;

	private final Handler handler;

	public RuleSearchLoader(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public void requestRules(String title, String force, String rule, int pageIndex) {
		HttpUtils.get("interfaces/transport_rulelist.do")
				.addParam("title", title)
				.addParam("force", force)
				.addParam("rule", rule)
				.addParam("pageindex", String.valueOf(pageIndex))
				.addParam("pagesize", String.valueOf(PAGE_SIZE))
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String response) {
						try {
							JsonObject answer = new Gson().fromJson(response, JsonObject.class);
							// If the answer has no "rules" key, Gson returns null and SUCCESS
							// carries a null obj.
							ArrayList<RuleEntity> rules = new Gson().fromJson(answer.get("rules"),
									new TypeToken<ArrayList<RuleEntity>>() {}.getType());
							handler.obtainMessage(SUCCESS, rules).sendToTarget();
						} catch (RuntimeException e) {
							// Malformed JSON or a non-object answer throws here. Its exception
							// message, which may be null, goes out as FAIL.
							handler.obtainMessage(FAIL, e.getMessage()).sendToTarget();
						}
					}

					@Override
					public void onFail(int code, String message) {
						handler.obtainMessage(FAIL, message).sendToTarget();
					}
				});
	}
}
