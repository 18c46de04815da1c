/*
 * Declares two callbacks: ItemClickListener receives a clicked view and its position, and
 * ItemMovedListener receives a move's source and target positions.
 */
package com.eldero.android.product.component.column.drag;

import android.view.View;

/**
 * 各种类型监听专用
 */
public class ColumnListeners {
    /*数据项点击事件监听*/
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /*数据项移动事件监听*/
    public interface ItemMovedListener {
        void onItemMoved(int srcPos, int targetPos);
    }
}
