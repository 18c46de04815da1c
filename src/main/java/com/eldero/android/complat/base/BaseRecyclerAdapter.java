/*
 * Adapter over a single list. The framework's onCreateViewHolder inflates getItemLayout for the
 * view type and passes the view to the subclass's two-argument factory. onBindViewHolder hands
 * each item to its BaseHolder and routes row clicks to the one shared listener. setData replaces
 * the list with a copy and redraws everything. The notify helpers let subclasses that edit items
 * signal finer changes.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一数据列表的RecyclerView适配器，子类给出条目布局和ViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> items = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    /** 条目布局id */
    public abstract int getItemLayout(int viewType);

    public abstract BaseHolder<T> onCreateViewHolder(View view, int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        return onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        // The item is captured at bind time, but the click reports getAdapterPosition at click
        // time. After inserts or removals that were not rebound, the two can differ.
        final T item = items.get(position);
        holder.bind(item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** 替换全部数据；null视为空 */
    public void setData(List<T> data) {
        // Copying stops later changes to the caller's list from altering items without a notify.
        items = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    protected void notifyInserted(int position) {
        notifyItemInserted(position);
    }

    protected void notifyRemoved(int position) {
        notifyItemRemoved(position);
        // Expects items to be already shortened. The rows after the removed one shift down, so
        // their stored positions are refreshed. Example: removing index 2 of 5 leaves size 4,
        // which refreshes positions 2 and 3.
        notifyItemRangeChanged(position, items.size() - position);
    }

    protected void notifyChanged() {
        notifyDataSetChanged();
    }
}
