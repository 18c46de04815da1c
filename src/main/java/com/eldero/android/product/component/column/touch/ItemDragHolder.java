package com.eldero.android.product.component.column.touch;

/**
 * Description: 可拖动的item，ColumnDragCallback在拖动开始和结束时回调
 */
public interface ItemDragHolder {
    /**
     * item被选中（开始拖动）
     */
    void onItemSelected();

    /**
     * 拖动结束，item恢复
     */
    void onItemClear();
}
