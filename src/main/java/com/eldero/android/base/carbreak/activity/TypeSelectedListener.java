/*
 * Stores the spinner position in CarInfomation.selectedIndex. onNothingSelected leaves the field
 * unchanged, so it keeps the last position chosen.
 */
package com.eldero.android.base.carbreak.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记住所选车辆类型的序号
 */
class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
	private final CarInfomation activity;

	TypeSelectedListener(CarInfomation activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
