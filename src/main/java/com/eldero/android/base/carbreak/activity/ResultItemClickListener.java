/*
 * Opens CarBreakContent for the tapped violation, passing each of its fields as a String extra.
 */
package com.eldero.android.base.carbreak.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.carbreak.control.entity.CarBreakItem;

/**
 * 打开所选违章的详情
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private final CarBreakResult activity;

	ResultItemClickListener(CarBreakResult activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes resultItems in the same order CarBreakResultAdapter shows, since the
		// adapter holds that same list.
		CarBreakItem item = (CarBreakItem) activity.resultItems.get(position);
		Intent intent = new Intent(activity, CarBreakContent.class);
		intent.putExtra("code", item.getCode());
		intent.putExtra("date", item.getDate());
		intent.putExtra("area", item.getArea());
		intent.putExtra("money", item.getMoney());
		intent.putExtra("fen", item.getFen());
		// "handled" is passed as the raw "1" or "0" string.
		intent.putExtra("handled", item.getHandled());
		intent.putExtra("act", item.getAct());
		activity.startActivity(intent);
	}
}
