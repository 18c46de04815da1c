/*
 * An ItemTouchHelper callback that allows dragging but never swiping. Each move over an item of
 * the same view type is forwarded to a MoveListener, whose boolean result says whether the move
 * happened. Long-press drag stays off until setDragEnabled(true); ColumnManagerAdapter2's touch
 * listener switches it on or off on each touch.
 */
package com.eldero.android.product.component.column.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * TouchHelper拖动回调
 */
public class DragCallback extends ItemTouchHelper.Callback{
    private MoveListener moveListener;           //拖动监听
    /**
     * Starts as false, so long-press drag is off until enabled.
     */
    private boolean dragEnabled;                                      //拖动是否开启

    public DragCallback(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    private int getDragFlags(RecyclerView recyclerView) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts allow dragging in all four directions, and other layout managers allow only
        // up and down.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return dragFlags;
    }

    private boolean isDifferentType(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //当前类型与目标类型不同时返回true
        return source.getItemViewType() != target.getItemViewType();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //允许拖拽，不允许滑动，若滑动后请注意viewHolder复用问题。
        return makeMovementFlags(getDragFlags(recyclerView), 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //不允许滑动
    }

    /*开启或关闭拖动*/
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //是否允许长按拖动
        return dragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //将位置信息传给外部
        return !isDifferentType(source, target) &&
                moveListener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /*拖动监听*/
    public interface MoveListener {
        boolean onMove(int srcPosition, int targetPosition);
    }
}
