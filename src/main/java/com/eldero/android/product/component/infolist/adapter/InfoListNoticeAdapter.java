/*
 * Shows a whole list of notice titles as a single row that cycles through them in a ViewFlipper.
 * getItemCount gives one row when there is at least one title and none otherwise, so a null or
 * empty list hides the section. Each bind rebuilds the flipper's children from titles, and a tap
 * on the row calls the listener without any index.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.List;

/**
 * One notice row whose titles take turns (every 3 s); a tap reports the row, not a title.
 */
public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * Kept as given, not copied, and read again on every bind, so changes to the caller's list
     * show on the next rebind.
     */
    private List<String> titles;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> titles) {
        this.layoutHelper = layoutHelper;
        this.titles = titles;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return titles == null || titles.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_notice_item, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewFlipper flipper = holder.itemView.findViewById(R.id.infolist_notice_flipper);
        // Removes the children of an earlier bind so that a rebound row does not show its titles
        // twice.
        flipper.removeAllViews();
        for (String title : titles) {
            TextView tv = new TextView(flipper.getContext());
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(title);
            flipper.addView(tv);
        }
        // With one title, the interval is set but flipping never starts, so that title stays
        // still.
        flipper.setFlipInterval(3000);
        if (titles.size() > 1) {
            flipper.startFlipping();
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
