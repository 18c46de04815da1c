/*
 * Shows a flat list of ResourceBean names in a single layout and reports each row tap with its
 * current position to itemClickListener. setItemClickListener must come before rows are created,
 * because bindItemClick wires the click only once per holder and skips it while the listener is
 * null. setItems replaces the whole list and redraws every row.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.drag.ColumnListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选父子频道RecyclerView构造器
 */
public class ColumnMultiAdapter extends RecyclerView.Adapter {
    private ColumnListeners.ItemClickListener itemClickListener;       //item点击监听
    private List<ResourceBean> items = new ArrayList<>();

    private void bindItemClick(MultiViewHolder holder) {
        if (itemClickListener != null) {
            // The position is read when the click happens, not when the holder is built, so it
            // stays correct after inserts and removals.
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(view, holder.getLayoutPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        MultiViewHolder multiViewHolder = new MultiViewHolder(view);
        bindItemClick(multiViewHolder);
        return multiViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean item = items.get(position);
        MultiViewHolder multiViewHolder = (MultiViewHolder) holder;
        multiViewHolder.nameText.setText(item.getResourceName());
    }

    public void setItemClickListener(ColumnListeners.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<ResourceBean> items) {
        // A null argument becomes an empty list, so getItemCount and onBindViewHolder never see
        // null from this setter.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * Gives the same count as getItemCount, and returns 0 if items is null.
     */
    public int size() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /*多选ViewHolder*/
    private static class MultiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        MultiViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_mult_tv);
        }
    }
}
