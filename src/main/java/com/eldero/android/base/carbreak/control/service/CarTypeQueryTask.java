/*
 * Sends one GET for the car types. TaskCallBack checks "result" and sends what 1 with the
 * ArrayList of CarTypeItem parsed from the answer's "list" array, or what 0 with a message.
 */
package com.eldero.android.base.carbreak.control.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.base.carbreak.control.entity.CarTypeItem;
import com.eldero.android.complat.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 查询车辆类型，结果(ArrayList&lt;CarTypeItem&gt;)交给handler
 */
public class CarTypeQueryTask {
	private final Handler handler;

	public CarTypeQueryTask(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public void execute() {
		HttpUtils.get("interfaces/carbreak_types.do").execute(new TaskCallBack(handler) {
			@Override
			Object parse(JsonObject answer) {
				return new Gson().fromJson(answer.get("list"), new TypeToken<ArrayList<CarTypeItem>>() {
				}.getType());
			}
		});
	}
}
