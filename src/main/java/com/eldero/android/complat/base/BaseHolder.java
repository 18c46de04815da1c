/*
 * ViewHolder base driven by BaseRecyclerAdapter, which calls bind with the list item for every
 * position it shows.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseRecyclerAdapter的ViewHolder
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /** 显示第position项 */
    public abstract void bind(T item, int position);
}
