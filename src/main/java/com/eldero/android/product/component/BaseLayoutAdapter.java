/*
 * Base adapter for one section of a vlayout DelegateAdapter: it keeps a list of items and returns
 * the LayoutHelper given to the constructor, while subclasses supply the layout id and the holder
 * type. For a new row, inflateHolder inflates getLayoutId(viewType) and passes the view to
 * createHolder. For binding, bindHolder gives the item at that position to the holder and attaches
 * the click listener.
 */
package com.eldero.android.product.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 vlayout 的 adapter 基类
 */
public abstract class BaseLayoutAdapter<T> extends DelegateAdapter.Adapter {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> listener = null;
    protected LayoutHelper layoutHelper;

    public BaseLayoutAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public abstract BaseHolder<T> createHolder(View view, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast assumes every holder came from createHolder, so each one is a BaseHolder<T>.
        bindHolder((BaseHolder<T>) holder, position);
    }

    public void bindHolder(BaseHolder<T> holder, final int position) {
        holder.bind(items.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the click happens, so a listener set after binding still
            // fires. The size check drops clicks once the list is empty.
            if(listener != null && items.size() > 0) {
                listener.onItemClick(items.get(position), position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        // The given list itself becomes the backing list, so later addItems calls write into the
        // caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public BaseHolder<T> inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public abstract int getLayoutId(int viewType);

    public List<T> getItems() {
        return items;
    }
}
