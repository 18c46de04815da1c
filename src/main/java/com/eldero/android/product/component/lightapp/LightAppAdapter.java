/*
 * Feeds one vlayout DelegateAdapter section with light-app cells. setList copies the given list
 * and rebinds everything. onCreateViewHolder inflates lightapp_item and turns it into a row when
 * the layout string is "1". onBindViewHolder fills the name and icon and wires the tap. The
 * LayoutHelper passed to the constructor is handed back unchanged, so the caller decides columns
 * and spacing. The click listener is read when a tap happens, so it can be set before or after
 * setList.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of light apps, icon and name. Layout "1" (two columns) puts the name beside the icon,
 * any other layout below it. A tap reports the app.
 */
public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned as is by onCreateLayoutHelper; this adapter never builds a helper of its own.
     */
    private LayoutHelper layoutHelper;
    private String layout;
    private List<LightAppBean> apps = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(LightAppBean bean, int position);
    }

    public LightAppAdapter(LayoutHelper layoutHelper, String layout) {
        this.layoutHelper = layoutHelper;
        this.layout = layout;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_item, parent, false);
        // Only the exact string "1" switches to a horizontal row; null or any other value keeps
        // the orientation from the inflated layout.
        if ("1".equals(layout)) {
            view.setOrientation(LinearLayout.HORIZONTAL);
        }
        // An anonymous holder is enough because the child views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LightAppBean bean = apps.get(position);
        ((TextView) holder.itemView.findViewById(R.id.lightapp_item_name)).setText(bean.getAppname());
        ImageView icon = holder.itemView.findViewById(R.id.lightapp_item_icon);
        // A new ImageLoader is made on every bind, and the same placeholder also stands in when
        // loading fails.
        new ImageLoader().into(icon).load(bean.getIconpath())
                .placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).show();
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The bean is the one captured at bind time, while the position is read at tap
                // time, so it reflects any moves since then.
                itemClickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    public void setList(List<LightAppBean> list) {
        // Copying means later changes to the caller's list do not reach the grid until setList is
        // called again; null gives an empty grid.
        apps = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
