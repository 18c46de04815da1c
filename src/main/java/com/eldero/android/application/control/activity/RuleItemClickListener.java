/*
 * Opens TransRuleSearchContent for the tapped result of TransRuleSearchListActivity and passes its
 * RuleEntity as the ruleEntity extra.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldero.android.application.data.entity.RuleEntity;

/** A result row opens its regulation page. */
class RuleItemClickListener implements AdapterView.OnItemClickListener {

	private final TransRuleSearchListActivity activity;

	RuleItemClickListener(TransRuleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted from position. An index outside dataList, from a tap on a
		// header or footer, opens nothing.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= activity.dataList.size()) {
			return;
		}
		Intent intent = new Intent(activity, TransRuleSearchContent.class);
		intent.putExtra("ruleEntity", (RuleEntity) activity.dataList.get(index));
		activity.startActivity(intent);
	}
}
