/*
 * Receives the city-list result for CitySelectActivity, stores the flat city list in sectionItems,
 * and binds a province adapter built from it. On failure it shows obj as a toast.
 */
package com.eldero.android.base.carbreak.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.carbreak.adapter.ProvinceAdapter;
import com.eldero.android.base.carbreak.control.entity.CityItem;

import java.util.ArrayList;

/**
 * 城市查询结果：城市存入sectionItems，省份列表显示
 */
class CityUiHandler extends Handler {
	private final CitySelectActivity activity;

	CityUiHandler(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before branching so the progress dialog closes on failure too.
		activity.progressDialog.dismiss();
		if (msg.what != 1) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.sectionItems = (ArrayList) msg.obj;
		ArrayList<String> provinces = new ArrayList<String>();
		for (Object item : activity.sectionItems) {
			// Adds a name at the first city of each section. For example, sections 0,0,1,2,2 add
			// names at indexes 0, 2 and 3, giving three provinces. This relies on sections
			// starting at 0 and rising by one.
			if (((CityItem) item).getSection() == provinces.size()) {
				provinces.add(((CityItem) item).getProvince());
			}
		}
		activity.provinceAdapter = new ProvinceAdapter(activity, provinces);
		activity.provinceList.setAdapter(activity.provinceAdapter);
	}
}
