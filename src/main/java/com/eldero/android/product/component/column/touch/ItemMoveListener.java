package com.eldero.android.product.component.column.touch;

/**
 * Description: item移动事件
 */

public interface ItemMoveListener {
    /**
     * item移动
     *
     * @param fromPosition 起始位置
     * @param toPosition   结束位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
