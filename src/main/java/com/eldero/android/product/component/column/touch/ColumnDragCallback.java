/*
 * Controls ItemTouchHelper drags for the column grid: no swiping, and drags only between items of
 * the same view type. Dragging starts only through explicit startDrag calls. Each accepted move is
 * forwarded to the adapter through ItemMoveListener, and ItemDragHolder holders are told when a
 * drag starts and ends.
 */
package com.eldero.android.product.component.column.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Description: 自定义回调事件
 */

public class ColumnDragCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // Turned off so that drags begin only when ColumnManagerAdapter calls startDrag from its
        // long-click and touch listeners.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 设置拖动方向
        // 网格布局
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // Grid layouts allow drags in all four directions; any other layout manager allows
            // vertical drags only.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else { // 列表布局
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // 不支持滑动
        return makeMovementFlags(dragFlags, 0);
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同视图类型的item不能移动
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // If the adapter doesn't implement ItemMoveListener, the move is still reported as done,
        // but no data changes.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            ItemMoveListener adapter = (ItemMoveListener) recyclerView.getAdapter();
            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof ItemDragHolder) {
            ((ItemDragHolder) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Runs for any non-idle state, which is only drag here because swiping is off.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemDragHolder) { // 拖动或滑动状态不为空闲状态
            ItemDragHolder vh = (ItemDragHolder) viewHolder;
            vh.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
}
