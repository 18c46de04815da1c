/*
 * Adds the car types from CarTypeQueryTask to CarInfomation's typeItems and refreshes typeAdapter
 * so the spinner redraws. Items are appended, never replaced, so a second successful result adds
 * its types again.
 */
package com.eldero.android.base.carbreak.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 车辆类型查询结果：加入下拉框
 */
class SearchHandler extends Handler {
	private final CarInfomation activity;

	SearchHandler(CarInfomation activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.typeItems.addAll((ArrayList) msg.obj);
			activity.typeAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
