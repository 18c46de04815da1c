/*
 * Lets an adapter ask its host to start dragging one row's view holder.
 */
package com.eldero.android.product.component.column.drag;

import android.support.v7.widget.RecyclerView;

/**
 * 开始拖动监听：适配器请求宿主开始拖动某一项
 */
public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder holder);
}
