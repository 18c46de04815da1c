/*
 * Receives the violation query result for CarBreakResult. On what 1 it stores the list and binds a
 * new adapter; otherwise it shows obj as a toast.
 */
package com.eldero.android.base.carbreak.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.carbreak.adapter.CarBreakResultAdapter;

import java.util.ArrayList;

/**
 * 违章查询结果：显示列表
 */
class ResultHandler extends Handler {
	private final CarBreakResult activity;

	ResultHandler(CarBreakResult activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before branching so the dialog closes on both outcomes.
		activity.progressDialog.dismiss();
		if (msg.what == 1) {
			// resultItems is replaced, not appended, so each result shows alone.
			activity.resultItems = (ArrayList) msg.obj;
			activity.resultAdapter = new CarBreakResultAdapter(activity, activity.resultItems);
			activity.resultList.setAdapter(activity.resultAdapter);
		} else {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
