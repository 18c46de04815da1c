/*
 * Fetches provinces with their cities and flattens them into one list, grouped by province in
 * response order.
 */
package com.eldero.android.base.carbreak.control.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.base.carbreak.control.entity.CityItem;
import com.eldero.android.complat.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 查询省份及其城市，结果为按省份排列的城市(ArrayList&lt;CityItem&gt;)，section为省份序号
 */
public class CityListTask {
	private final Handler handler;

	public CityListTask(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public void execute() {
		HttpUtils.get("interfaces/carbreak_cities.do").execute(new TaskCallBack(handler) {
			@Override
			Object parse(JsonObject answer) {
				ArrayList<CityItem> items = new ArrayList<CityItem>();
				JsonArray provinces = answer.getAsJsonArray("list");
				// i becomes each city's section. For example, a first province with two cities and
				// a second with three give sections 0,0,1,1,1.
				for (int i = 0; i < provinces.size(); i++) {
					JsonObject province = provinces.get(i).getAsJsonObject();
					for (JsonElement city : province.getAsJsonArray("citys")) {
						CityItem item = new Gson().fromJson(city, CityItem.class);
						// A province without a "province" or "citys" key throws, and TaskCallBack
						// reports that as what 0.
						item.setSection(i, province.get("province").getAsString());
						items.add(item);
					}
				}
				return items;
			}
		});
	}
}
