/*
 * Posts one violation query and hands CarBreakItem results to the handler through TaskCallBack.
 */
package com.eldero.android.base.carbreak.control.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.base.carbreak.control.entity.CarBreakItem;
import com.eldero.android.complat.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 按城市、车牌号(城市简称已URL编码)、发动机号、车架号查询违章，结果(ArrayList&lt;CarBreakItem&gt;)交给handler
 */
public class CarBreakQueryTask {
	private final Handler handler;

	public CarBreakQueryTask(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public void query(String cityCode, String plate, String engineNo, String frameNo) {
		// The form keys map plate to "hphm" and frame number to "classno", which are the names the
		// server reads.
		HttpUtils.post("interfaces/carbreak_query.do")
				.addParam("city", cityCode)
				.addParam("hphm", plate)
				.addParam("engineno", engineNo)
				.addParam("classno", frameNo)
				.execute(new TaskCallBack(handler) {
					@Override
					Object parse(JsonObject answer) {
						// If the answer has no "list" key, Gson returns null and what 1 carries a
						// null obj.
						return new Gson().fromJson(answer.get("list"), new TypeToken<ArrayList<CarBreakItem>>() {
						}.getType());
					}
				});
	}
}
