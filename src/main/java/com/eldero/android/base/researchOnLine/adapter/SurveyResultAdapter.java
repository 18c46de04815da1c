/*
 * Shows one row per question: its number and title, then one line per option with its votes and
 * share of the question's total.
 */
package com.eldero.android.base.researchOnLine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.researchOnLine.service.SurveyResultItem;
import com.eldero.android.product.R;

import java.util.ArrayList;

/** The results of a survey: per question its options with their counts and shares. */
public class SurveyResultAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList results;

    public SurveyResultAdapter(Activity activity, ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused; the text of both views is set on every call, so old values do not
            // stay.
            convertView = activity.getLayoutInflater().inflate(R.layout.survey_result_item, parent, false);
        }
        // Options and counts are read by the same index, so item i of each belongs to the same
        // option.
        SurveyResultItem item = (SurveyResultItem) results.get(position);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < item.options.size(); i++) {
            int count = item.counts.get(i);
            // The share is rounded from count*100/total. Example: 3 of 8 gives 37.5, so 38%; a
            // total of 0 gives 0% with no division.
            lines.append(i == 0 ? "" : "\n").append(item.options.get(i)).append("  ").append(count).append("票  ")
                    .append(item.total == 0 ? 0 : Math.round(count * 100f / item.total)).append("%");
        }
        ((TextView) convertView.findViewById(R.id.survey_result_question)).setText((position + 1) + ". " + item.title);
        ((TextView) convertView.findViewById(R.id.survey_result_options)).setText(lines);
        return convertView;
    }
}
