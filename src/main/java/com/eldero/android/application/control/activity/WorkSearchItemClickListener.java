/*
 * Starts the screen for the tapped entry of TransWorkSearchListActivity, chosen by its position
 * after the header rows.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldero.android.product.appproject.workguide.WorkListActivity;

/** 办事查询 entries: 办事指南 opens the work guide, 法规查询 the rule search, the rest the certificate search. */
class WorkSearchItemClickListener implements AdapterView.OnItemClickListener {

	private final TransWorkSearchListActivity activity;

	WorkSearchItemClickListener(TransWorkSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// A header tap gives a negative index and is ignored.
		if (index < 0) {
			return;
		}
		// Index 0 opens WorkListActivity and 1 opens TransRuleSearchActivity. Index 2 or more,
		// including a footer, opens TransSkillSearchActivity.
		Class<?> target = index == 0 ? WorkListActivity.class
				: index == 1 ? TransRuleSearchActivity.class : TransSkillSearchActivity.class;
		activity.startActivity(new Intent(activity, target));
	}
}
