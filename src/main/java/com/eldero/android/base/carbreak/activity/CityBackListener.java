/*
 * Reads CitySelectActivity's package-private views directly. The visibility of cityList is the
 * only state that picks the step, so this listener and ProvinceItemClickListener must keep the two
 * lists' visibilities opposite.
 */
package com.eldero.android.base.carbreak.activity;

import android.view.View;

/**
 * 返回：城市列表回到省份列表，省份列表关闭界面
 */
class CityBackListener implements View.OnClickListener {
	private final CitySelectActivity activity;

	CityBackListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cityList.getVisibility() == View.VISIBLE) {
			activity.cityList.setVisibility(View.GONE);
			activity.hintLayout.setVisibility(View.GONE);
			activity.provinceList.setVisibility(View.VISIBLE);
		} else {
			activity.finish();
		}
	}
}
