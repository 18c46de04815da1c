/*
 * A RecyclerView adapter for managing channels, where one list of ResourceBean backs every row.
 * The constructor's mode picks one layout for all rows: mode 0 gives the selected-item layout with
 * a delete icon and drag handling, and any other value gives the plain "more" layout.
 * onCreateViewHolder wires click, delete and touch handlers once per holder and skips any listener
 * or callback that is still null, so set them before the list is attached. Edit mode turns on
 * dragging and delete icons and blocks plain item clicks. Positions below
 * AppConfig.fixedColumnCount cannot be dragged or deleted, and nothing can be dropped onto them.
 * onMove, reached through DragCallback.MoveListener, reorders the list and then reports to
 * itemMovedListener.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.drag.ColumnListeners;
import com.eldero.android.product.component.column.drag.DragCallback;
import com.eldero.android.product.component.column.drag.DragStartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道管理RecyclerView适配器
 */
public class ColumnManagerAdapter2 extends RecyclerView.Adapter implements DragCallback.MoveListener{
    private final int mineViewType = 0;                                //已选item布局类型
    private final int moreViewType = 1;                                //未选item布局类型

    /**
     * The constructor replaces this default with the caller's list itself, not a copy, so
     * getItems, addItem, removeItem and onMove all work on that same list.
     */
    private List<ResourceBean> items = new ArrayList<>();      //管理界面数据源
    private boolean editMode = false;                                  //编辑状态
    /**
     * 0 selects the mine layout for every row; any other value selects the more layout.
     */
    private int mode;                                                  //样式
    private DragCallback dragCallback;                                 //拖动回调
    private ColumnListeners.ItemClickListener itemClickListener;       //item点击监听
    private ColumnListeners.ItemMovedListener itemMovedListener;       //item拖动监听
    /**
     * Used on ACTION_DOWN in bindDragTouch without a null check, so it must be non-null whenever a
     * drag callback is set.
     */
    private final DragStartListener dragListener;                      //开始拖动

    public ColumnManagerAdapter2(List<ResourceBean> items, int mode, DragStartListener dragListener) {
        this.items = items;
        this.mode = mode;
        this.dragListener = dragListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so every row shares one view type and a drag never crosses types
        // here.
        if (mode == 0) {
            return mineViewType;
        } else {
            return moreViewType;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == mineViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_mine_item, parent, false);
            ManageViewHolder manageViewHolder = new ManageViewHolder(view);
            // These handlers are attached once, when the holder is created, so a listener or drag
            // callback set later never reaches holders that already exist.
            bindDragTouch(manageViewHolder);
            bindManageClick(manageViewHolder);
            bindDeleteClick(manageViewHolder);
            return manageViewHolder;
        } else if (viewType == moreViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_more_item, parent, false);
            MoreViewHolder moreViewHolder = new MoreViewHolder(view);
            bindMoreClick(moreViewHolder);
            return moreViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean item = items.get(position);
        switch (holder.getItemViewType()){
            case mineViewType:
                ManageViewHolder manageViewHolder = (ManageViewHolder) holder;
                manageViewHolder.nameText.setText(item.getResourceName());
                // The delete icon shows only in edit mode, and only from AppConfig.fixedColumnCount
                // onward. Positions before it stay fixed.
                manageViewHolder.deleteIcon.setVisibility(editMode && position >= AppConfig.fixedColumnCount ? View.VISIBLE : View.GONE);
                break;
            case moreViewType:
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.moreText.setText(item.getResourceName());
                break;
        }

    }

    /*设置拖动监听器*/
    public void setDragCallback(DragCallback callback) {
        this.dragCallback = callback;
    }

    /*设置item点击监听*/
    public void setItemClickListener(ColumnListeners.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /*设置item拖动监听*/
    public void setItemMovedListener(ColumnListeners.ItemMovedListener itemMovedListener) {
        this.itemMovedListener = itemMovedListener;
    }

    /*设置编辑模式*/
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full rebind is needed because each row's delete icon visibility is computed in
        // onBindViewHolder from editMode.
        notifyDataSetChanged();
    }

    /*获取编辑模式*/
    public boolean isEditMode() {
        return this.editMode;
    }

    /*交换拖动位置*/
    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        //目标位置在固定栏目范围内时不允许移动
        if (targetPosition<AppConfig.fixedColumnCount){
            return false;
        }
        notifyItemMoved(srcPosition, targetPosition);
        ResourceBean item = items.get(srcPosition);
        // A positive distance means the item moves toward the front, and a negative one means it
        // moves toward the back.
        int distance = srcPosition - targetPosition;

        if (Math.abs(distance) == 1) {
            //若两个Item相邻，使用简单的交换方法，这样可以避免不必要的移动
            Collections.swap(items, srcPosition, targetPosition);
        } else if (distance > 0) {
            // Inserting first shifts the source one place right, so it is removed at srcPosition +
            // 1. For example, with src 5 and target 2, the item is inserted at 2, the old copy is
            // pushed to 6, and removing index 6 leaves the item at 2.
            items.add(targetPosition, item);
            items.remove(srcPosition + 1);
        } else {
            // Inserting after the target and then removing the source shifts the items in between
            // one place left. For example, with src 2 and target 5, the item is inserted at 6,
            // removing index 2 moves it back to 5, and items 3 to 5 move to 2 to 4.
            items.add(targetPosition + 1, item);
            items.remove(srcPosition);
        }

        //回调通知位置变化
        if (itemMovedListener != null) {
            itemMovedListener.onItemMoved(srcPosition, targetPosition);
        }
        return true;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindDragTouch(ManageViewHolder holder) {
        if (dragCallback != null) {
            // The listener always returns false, so the touch still reaches the click listeners.
            // In edit mode, on a movable position, ACTION_DOWN starts the drag at once through
            // dragListener with no long press. Otherwise drag is switched off, which also turns
            // off long-press drag through DragCallback.isLongPressDragEnabled.
            holder.itemView.setOnTouchListener((v, event) -> {
                // getLayoutPosition is read at touch time, so the check uses the row's current
                // place after earlier moves.
                if (isEditMode() && holder.getLayoutPosition() >= AppConfig.fixedColumnCount) {
                    dragCallback.setDragEnabled(true);
                    int action = MotionEventCompat.getActionMasked(event);
                    if (action == MotionEvent.ACTION_DOWN) {
                        dragListener.startDrag(holder);
                    }
                    return false;
                } else {
                    dragCallback.setDragEnabled(false);
                    return false;
                }
            });
        }
    }

    /*绑定更多Item点击*/
    private void bindMoreClick(MoreViewHolder holder) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }
    }

    /*绑定管理Item点击*/
    private void bindManageClick(ManageViewHolder holder) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (!editMode) {    //非编辑状态下才能点击
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    /*绑定删除点击*/
    private void bindDeleteClick(ManageViewHolder holder) {

        if (itemClickListener != null) {
            // The delete icon reports to the same itemClickListener as a row click, so the
            // listener must tell the two apart by the view it receives.
            holder.deleteIcon.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }
    }

    public List<ResourceBean> getItems() {
        return items;
    }

    /*更多ViewHolder*/
    private static class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;

        MoreViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.item_more_tv);
        }
    }

    /*管理ViewHolder*/
    private static class ManageViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView deleteIcon;

        ManageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_name_tv);
            deleteIcon = itemView.findViewById(R.id.item_delete_iv);
        }
    }
    /**
     * position must be between 0 and size inclusive, or List.add throws IndexOutOfBoundsException;
     * only the inserted row is notified.
     */
    public void addItem(int position, ResourceBean resourceBean){
        this.items.add(position, resourceBean);
        notifyItemInserted(position);
    }
    /**
     * position must be between 0 and size - 1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }
}
