/*
 * Returns the tapped city and its query rules to the calling activity as Intent extras, then
 * finishes CitySelectActivity.
 */
package com.eldero.android.base.carbreak.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.carbreak.control.entity.CityItem;

/**
 * 返回所选城市及其查询规则给CarInfomation
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final CitySelectActivity activity;

	CityItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes cityItems, which ProvinceItemClickListener rebuilt for the chosen
		// province in the same order CityAdapter shows.
		CityItem city = (CityItem) activity.cityItems.get(position);
		Intent data = new Intent();
		// The "province" extra carries the city name, not the province.
		data.putExtra("province", city.getCityName());
		data.putExtra("engine", city.getEngine());
		data.putExtra("engineno", city.getEngineNo());
		data.putExtra("classa", city.getClassA());
		data.putExtra("classano", city.getClassNo());
		data.putExtra("city_code", city.getCityCode());
		data.putExtra("abbr", city.getAbbr());
		// RESULT_OK with these extras reaches the activity that started this screen for a result.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
