/*
 * Loads the 互动 list and keeps two things in SPUtils: the raw answer of the last first-page load
 * for each resource and order type, and a comma-separated list of read info ids. Every outcome
 * reaches the one handler as a message, so the screen tells cached, fresh and failed answers apart
 * by what alone.
 */
package com.eldero.android.base.infolist.model;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The 互动 list's rows (transport_hudonglist.do) with their cursors. The handler gets the message
 * CACHE (the first page last answered), REFRESH or NEXT_PAGE (the loadType asked) with an ArrayList
 * of InfoListEntity, or FAIL with the message. Read infos are kept in the product's preferences.
 */
public class InfoListRequester {

	public static final int FAIL = -1;
	public static final int CACHE = 0;
	/**
	 * REFRESH and NEXT_PAGE equal the loadType values, so requestList passes loadType straight
	 * through as the message what.
	 */
	public static final int REFRESH = 1;
	public static final int NEXT_PAGE = 2;
	public static final int PAGE_SIZE = 10;
	private static final String READ_KEY = "hudong_read";

	private final Handler handler;

	public InfoListRequester(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public void markRead(String infoId) {
		if (!isRead(infoId)) {
			// Appends the id and a comma, so a stored 12, becomes 12,34, after markRead(34); the
			// isRead check keeps ids from repeating.
			SPUtils.getInstance().put(READ_KEY, SPUtils.getInstance().getString(READ_KEY, "") + infoId + ",");
		}
	}

	public static boolean isRead(String infoId) {
		// The leading comma lets the first id match too: 12,34, becomes ,12,34, which contains
		// ,34, but not ,4, for id 4.
		return ("," + SPUtils.getInstance().getString(READ_KEY, "")).contains("," + infoId + ",");
	}

	/** Only the first page is kept; the last argument (always 0) is not used. */
	public void loadCache(String resourceId, int orderType, int pageNum, int unused) {
		String cached = SPUtils.getInstance().getString(cacheKey(resourceId, orderType), "");
		if (pageNum == 1 && !cached.isEmpty()) {
			handler.obtainMessage(CACHE, parse(cached)).sendToTarget();
		}
	}

	/** loadType 1: the first page (then cached); 2: the page after the cursor. The last argument is not used. */
	public void requestList(final String resourceId, final int orderType, String nextId, String nextTime,
			String nextSubId, final int loadType, boolean unused) {
		HttpUtils.get("interfaces/transport_hudonglist.do")
				.addParam("resourceid", resourceId)
				.addParam("ordertype", String.valueOf(orderType))
				.addParam("nextid", nextId)
				.addParam("nexttime", nextTime)
				.addParam("nextsubid", nextSubId)
				.addParam("loadtype", String.valueOf(loadType))
				.addParam("pagesize", String.valueOf(PAGE_SIZE))
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String response) {
						try {
							ArrayList<InfoListEntity> list = parse(response);
							if (loadType == REFRESH) {
								// Only a first page that parsed is stored, so any cached text has
								// already passed parse once.
								SPUtils.getInstance().put(cacheKey(resourceId, orderType), response);
							}
							handler.obtainMessage(loadType, list).sendToTarget();
						} catch (RuntimeException e) {
							// Gson's parse errors are runtime exceptions, so a malformed answer
							// ends as FAIL with the exception's message.
							handler.obtainMessage(FAIL, e.getMessage()).sendToTarget();
						}
					}

					@Override
					public void onFail(int code, String message) {
						handler.obtainMessage(FAIL, message).sendToTarget();
					}
				});
	}

	private static String cacheKey(String resourceId, int orderType) {
		// One key per resource and order type, e.g. resource 5 with orderType 1 gives hudong_5_1.
		return "hudong_" + resourceId + "_" + orderType;
	}

	private static ArrayList<InfoListEntity> parse(String json) {
		JsonObject answer = new Gson().fromJson(json, JsonObject.class);
		return new Gson().fromJson(answer.get("list"), new TypeToken<ArrayList<InfoListEntity>>() {}.getType());
	}
}
