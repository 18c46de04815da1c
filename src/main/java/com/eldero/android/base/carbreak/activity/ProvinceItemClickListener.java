/*
 * Switches CitySelectActivity from the province list to the cities of the tapped province. It
 * copies that province's run of sectionItems into a new cityItems list, binds it to cityList, and
 * shows the province name in the hint bar.
 */
package com.eldero.android.base.carbreak.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.carbreak.adapter.CityAdapter;

import java.util.ArrayList;

/**
 * 显示所选省份的城市，提示栏显示省份名
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	private final CitySelectActivity activity;

	ProvinceItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.cityItems = new ArrayList();
		// Copies from the section's first index while the section stays equal to position. The i
		// >= 0 and size tests stop the loop on a negative start or at the list's end.
		for (int i = activity.getPositionForSection(position); i >= 0 && i < activity.sectionItems.size()
				&& activity.getSectionForPosition(i) == position; i++) {
			activity.cityItems.add(activity.sectionItems.get(i));
		}
		activity.cityAdapter = new CityAdapter(activity, activity.cityItems);
		activity.cityList.setAdapter(activity.cityAdapter);
		// Reads the same position in provinceAdapter, so its order must match the section numbers,
		// as CityUiHandler builds it.
		activity.hintText.setText(activity.provinceAdapter.getItem(position));
		activity.hintLayout.setVisibility(View.VISIBLE);
		activity.provinceList.setVisibility(View.GONE);
		activity.cityList.setVisibility(View.VISIBLE);
	}
}
