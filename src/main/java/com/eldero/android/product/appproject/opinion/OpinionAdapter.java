/*
 * Renders OpinionItem entries as ListView rows, reading directly from the list it was given. The
 * owning activity changes that list and then calls notifyDataSetChanged. Rows are inflated once
 * and reused through convertView, so every field is set again on each bind.
 */
package com.eldero.android.product.appproject.opinion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

/**
 * 反馈列表：标题、内容、时间和回复 (the reply row hides when there is none).
 */
public class OpinionAdapter extends BaseAdapter {

    private Context context;
    private List<OpinionItem> items;

    public OpinionAdapter(Context context, List<OpinionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent only supplies
            // layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.opinion_list_item, parent, false);
        }
        OpinionItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.opinion_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.opinion_item_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.opinion_item_time)).setText(item.getTime());
        TextView replyTv = convertView.findViewById(R.id.opinion_item_reply);
        boolean hasReply = item.getReply() != null && !item.getReply().isEmpty();
        replyTv.setVisibility(hasReply ? View.VISIBLE : View.GONE);
        // The text is reset even while the row is hidden, so a recycled row never keeps an older
        // reply.
        replyTv.setText(hasReply ? "回复：" + item.getReply() : "");
        return convertView;
    }
}
