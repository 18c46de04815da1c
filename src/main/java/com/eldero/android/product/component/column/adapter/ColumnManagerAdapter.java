/*
 * Drives a column-management grid with two sections: the user's own columns (dataList) and the
 * remaining columns (moreList), each with a header row in front. Positions are laid out as header
 * 0, own items 1..dataList.size(), the second header at dataList.size()+1, then the other items.
 * Tapping an item in edit mode moves it across sections by changing the shared lists, telling the
 * ColumnEditListener, and animating a bitmap copy of the item toward its new cell. Edit mode
 * starts from the header button or a long press, and drags go through the ItemTouchHelper passed
 * in, which calls back into onItemMove.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.touch.ItemDragHolder;
import com.eldero.android.product.component.column.touch.ItemMoveListener;

import java.util.List;

/**
 * Description: 栏目管理
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {
    
    /**
     * Posts the deferred notifyItemMoved from moveMoreItemToMineDelayed on the thread that created
     * the adapter.
     */
    private Handler handler = new Handler();
    /**
     * No null check is made before calls on this listener, so setEditListener must run before any
     * item click, move or drag.
     */
    private ColumnEditListener editListener;
    /**
     * Time of the last ACTION_DOWN in edit mode, used to start a drag only once a finger has
     * stayed down for more than 100 ms before moving.
     */
    private long lastTouchTime;
    
    /**
     * The adapter keeps and edits these same list objects, so the caller's lists and
     * getDataList/getMoreList see every move.
     */
    private List<ResourceBean> moreList;
    private List<ResourceBean> dataList;
    private LayoutInflater inflater;
    /**
     * Read by onBindViewHolder so rows bound after a mode change show the right delete icon and
     * header labels.
     */
    private boolean editMode;
    
    private ItemTouchHelper itemTouchHelper;
    
    public ColumnManagerAdapter(
        Context context, ItemTouchHelper itemTouchHelper,
        List<ResourceBean> dataList, List<ResourceBean> moreList) {
        
        inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        
        this.dataList = dataList;
        this.moreList = moreList;
    }
    
    /**
     * Only views attached right now are changed; rows that come on screen later get their delete
     * icon from onBindViewHolder through editMode.
     */
    private void enterEditMode(RecyclerView mRecyclerView) {
        editMode = true;
        int size = mRecyclerView.getChildCount();
        for (int i = 0; i < size; i++) {
            ImageView imageView = mRecyclerView.getChildAt(i).findViewById(R.id.item_delete_iv);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void exitEditMode(RecyclerView mRecyclerView) {
        editMode = false;
        int size = mRecyclerView.getChildCount();
        for (int i = 0; i < size; i++) {
            ImageView imageView = mRecyclerView.getChildAt(i).findViewById(R.id.item_delete_iv);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // The two extra rows are the section headers. Example: 3 own columns and 2 others give 7
        // positions.
        return dataList.size() + moreList.size() + 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (position == 0) { // 我的栏目头布局
            return 0;
        } else if (position == dataList.size() + 1) { // 更多栏目头布局
            return 2;
        } else if (position > 0 && position < dataList.size() + 1) {
            return 1; // 我的栏目
        } else {
            return 3; // 更多栏目
        }
    }
    
    /**
     * Each click handler reads getAdapterPosition when it fires, not at bind time, because items
     * move between sections without being rebound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.column_manager_mine_header_item, parent, false);
                final MineHeaderHolder headerHolder = new MineHeaderHolder(v);
                headerHolder.editTv.setOnClickListener(view -> {
                    // Toggles edit mode and switches the header label and hint text to match.
                    if (!editMode) { // 进入编辑状态
                        enterEditMode((RecyclerView) parent);
                        headerHolder.editTv.setText("完成");
                        headerHolder.hintTv.setText("拖动排序");
                    } else { // 退出编辑状态
                        exitEditMode((RecyclerView) parent);
                        headerHolder.editTv.setText("编辑");
                        headerHolder.hintTv.setText("点击进入栏目");
                    }
                });
                holder = headerHolder;
                break;
            case 1:
                v = inflater.inflate(R.layout.column_manager_mine_item, parent, false);
                final MineItemHolder mineHolder = new MineItemHolder(v);
                mineHolder.itemLayout.setOnClickListener(view -> {
                    // The position includes the leading header row, so list index =
                    // adapterPosition - 1.
                    int adapterPosition = mineHolder.getAdapterPosition();
                    if (editMode) {
                        // Removal is refused only when the count equals AppConfig.fixedColumnCount
                        // exactly.
                        if (dataList.size() == AppConfig.fixedColumnCount) {
                            ToastUtil.show("至少保留" + AppConfig.fixedColumnCount + "个栏目");
                            return;
                        }
                        // 当前正处在编辑状态,删除栏目,栏目item移动到"更多"条目里
                        RecyclerView rView = (RecyclerView) parent;
                        // Position dataList.size()+2 is the first item of the other section, where
                        // a removed column is inserted.
                        View oldView = rView.getLayoutManager().findViewByPosition(dataList.size() + 2);
                        View newView = rView.getLayoutManager().findViewByPosition(adapterPosition);
                        if (rView.indexOfChild(oldView) >= 0) { // 第一个栏目“更多”可见
                            // 获取网格管理器,重新获取oldView
                            GridLayoutManager layoutManager = (GridLayoutManager) rView.getLayoutManager();
                            int spanCount = layoutManager.getSpanCount();
                            // When the own items left after removal fill whole rows, the
                            // coordinates are read from position dataList.size()+1 instead.
                            // Example: with 4 spans and 5 own items, (5-1)%4 == 0, so position 6
                            // is used rather than 7.
                            if ((dataList.size() - 1) % spanCount == 0) {
                                oldView = rView.getLayoutManager().findViewByPosition(dataList.size() + 2 - 1);
                            }
                            // 取得目标位置的左上顶点
                            int left = oldView.getLeft();
                            int top = oldView.getTop();
                            // 添加到第一条,不影响更多条目item可见性的情况下,执行动画
                            moveMineItemToMore(mineHolder);
                            animateToPosition(rView, newView, left, top);
                        } else {
                            // The target cell is off screen, so the data is moved without an
                            // animation.
                            moveMineItemToMore(mineHolder);
                        }
                    } else {
                        // Subtracting 1 for the header row gives the index in dataList.
                        editListener.onItemClick(view, adapterPosition - 1);
                    }
                });
                mineHolder.itemLayout.setOnLongClickListener(view -> {
                    if (!editMode) {
                        RecyclerView rView = (RecyclerView) parent;
                        // A long press both enters edit mode and starts dragging the pressed item
                        // in the same gesture.
                        enterEditMode(rView);
                        // 长按进入编辑状态
                        View childAt = rView.getChildAt(0);
                        View headerView = rView.getLayoutManager().findViewByPosition(0);
                        // The header labels are set here only if the header is the first attached
                        // child; otherwise onBindViewHolder sets them when the header is bound
                        // again.
                        if (childAt == headerView) { // 若第一个view可见
                            TextView editTv = childAt.findViewById(R.id.edit_tv);
                            TextView hintTv = childAt.findViewById(R.id.my_column_hint_tv);
                            editTv.setText("完成");
                            hintTv.setText("拖动排序");
                        }
                    }
                    itemTouchHelper.startDrag(mineHolder);
                    return true;
                });
                mineHolder.itemLayout.setOnTouchListener((view, event) -> {
                    if (editMode) {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                long gapTime = System.currentTimeMillis() - lastTouchTime;
                                // Starts a drag when the finger moves more than 100 ms after
                                // touching down; a quicker move is left to normal scrolling and
                                // clicks.
                                if (gapTime > 100) {
                                    itemTouchHelper.startDrag(mineHolder);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                lastTouchTime = 0;
                                break;
                            default:
                                break;
                        }
                    }
                    // Returning false lets the same events still reach the click and long-click
                    // listeners on this layout.
                    return false;
                });
                holder = mineHolder;
                break;
            case 2:
                v = inflater.inflate(R.layout.column_manager_more_header_item, parent, false);
                holder = new RecyclerView.ViewHolder(v) {
                };
                break;
            case 3:
                v = inflater.inflate(R.layout.column_manager_more_item, parent, false);
                final MoreItemHolder moreHolder = new MoreItemHolder(v);
                moreHolder.itemLayout.setOnClickListener(view -> {
                    RecyclerView rView = (RecyclerView) parent;
                    RecyclerView.LayoutManager layoutManager = rView.getLayoutManager();
                    int adapterPosition = moreHolder.getAdapterPosition();
                    View oldView = layoutManager.findViewByPosition(adapterPosition);
                    // 添加到最后一条,获取最后一条item的左上顶点
                    View newView = layoutManager.findViewByPosition(dataList.size() - 1 + 1);
                    if (rView.indexOfChild(newView) >= 0) { // 若"我的栏目"最后一条item可见
                        // 取得最后一个栏目的左上顶点
                        int left = newView.getLeft();
                        int top = newView.getTop();
                        // 移动后的位置
                        int currentIndex = dataList.size() - 1 + 2;
                        GridLayoutManager manager = (GridLayoutManager) layoutManager;
                        int spanCount = manager.getSpanCount();
                        int column = (currentIndex - 1) % spanCount;
                        // 若加到当前行是最后一条,下一行第一条则在正下方
                        if (column == 0) {
                            // The new row begins where the second header sits now, so that view's
                            // top-left is the target.
                            newView = layoutManager.findViewByPosition(currentIndex);
                            left = newView.getLeft();
                            top = newView.getTop();
                        } else {
                            // 不是最后一条，则移动到占位条目之后
                            left += newView.getWidth();
                            // 若占位的条目恰好在第一行的页尾且该页尾非页首,则位置修正
                            if (manager.findLastVisibleItemPosition() == getItemCount() - 1
                                && (getItemCount() - 1 - dataList.size() - 2) % spanCount == 0) {
                                if (manager.findFirstVisibleItemPosition() == 0) { // 第一页修正
                                    if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
                                        top += -rView.getChildAt(0).getTop() - rView.getPaddingTop();
                                    }
                                } else { // 其它页修正
                                    top += newView.getHeight();
                                }
                            }
                        }
                        // 若移动的是可见区域最后一条且不在行首,则延迟刷新
                        if (adapterPosition == manager.findLastVisibleItemPosition()
                            && (adapterPosition - dataList.size() - 2) % spanCount != 0
                            && column != 0) {
                            moveMoreItemToMineDelayed(moreHolder);
                        } else {
                            moveMoreItemToMine(moreHolder);
                        }
                        animateToPosition(rView, oldView, left, top);
                    } else {
                        moveMoreItemToMine(moreHolder);
                    }
                });
                holder = moreHolder;
                break;
            default:
                holder = null;
        }
        
        return holder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineItemHolder) {
            MineItemHolder mineHolder = (MineItemHolder) holder;
            // Own items start at position 1, so position 1 maps to dataList index 0.
            ResourceBean resourceBean = dataList.get(position - 1);
            mineHolder.nameTv.setText(resourceBean.getResourceName());
            mineHolder.deleteIv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        } else if (holder instanceof MoreItemHolder) {
            MoreItemHolder moreHolder = (MoreItemHolder) holder;
            // Other items start after both headers and the own items. Example: with 3 own items,
            // position 5 maps to moreList index 0.
            ResourceBean resourceBean = moreList.get(position - dataList.size() - 2);
            moreHolder.moreTv.setText(resourceBean.getResourceName());
        } else if (holder instanceof MineHeaderHolder) {
            MineHeaderHolder headerHolder = (MineHeaderHolder) holder;
            if (editMode) {
                headerHolder.editTv.setText("完成");
                headerHolder.hintTv.setText("拖动排序");
            } else {
                headerHolder.editTv.setText("编辑");
                headerHolder.hintTv.setText("点击进入栏目");
            }
        }
    }
    
    /**
     * item移动动画
     */
    private void animateToPosition(
        final RecyclerView mRecyclerView,
        final View selected, float toX, float toY) {
        // The bitmap copy is added to the RecyclerView's parent so that it can be drawn above the
        // list while the real row is hidden.
        final ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        final ImageView animShadowView = createDragImage(parent, mRecyclerView, selected);
        // Offsets are target coordinates minus the view's current left and top, since the copy
        // starts on top of the view.
        Animation animation = createTranslateAnimation(toX - selected.getLeft(), toY - selected.getTop());
        selected.setVisibility(View.INVISIBLE);
        animShadowView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
            
            @Override
            public void onAnimationEnd(Animation anim) {
                parent.removeView(animShadowView);
                // The real view is shown again only if nothing else changed its visibility while
                // the animation ran.
                if (selected.getVisibility() == View.INVISIBLE) {
                    selected.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    
    /**
     * create translate animation
     */
    private TranslateAnimation createTranslateAnimation(float toXDelta, float toYDelta) {
        TranslateAnimation animation = new TranslateAnimation
            (Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toXDelta,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toYDelta);
        // This 360 ms duration is also the delay used by moveMoreItemToMineDelayed.
        animation.setDuration(360);
        // fillAfter keeps the copy at its end position until onAnimationEnd removes it.
        animation.setFillAfter(true);
        return animation;
    }
    
    /**
     * 绘制移动view
     */
    private ImageView createDragImage(ViewGroup parent, RecyclerView mRecyclerView, View view) {
        // Clearing the old cache first makes getDrawingCache render the view's current content.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView shadowView = new ImageView(mRecyclerView.getContext());
        // The cache is copied into a new bitmap because the cache is disabled right after.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        shadowView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int[] parentLocations = new int[2];
        mRecyclerView.getLocationOnScreen(parentLocations);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(),
            bitmap.getHeight());
        // The left margin is the view's x on screen, and the top margin is its y minus the
        // RecyclerView's screen y.
        layoutParams.setMargins(locations[0], locations[1] - parentLocations[1], 0, 0);
        parent.addView(shadowView, layoutParams);
        return shadowView;
    }
    
    /**
     * 移动我的栏目item数据到更多栏目
     */
    private void moveMineItemToMore(MineItemHolder holder) {
        // The position is read from the holder at call time, so it reflects earlier moves.
        int position = holder.getAdapterPosition();
        int index = position - 1;
        if (index > dataList.size() - 1) { // 防止数组越界
            return;
        }
        ResourceBean data = dataList.get(index);
        // The listener gets the index before the item is removed from dataList.
        editListener.onItemRemoved(index);
        dataList.remove(index);
        moreList.add(0, data); // 移动到第一条
        // dataList.size() is already one smaller here, so dataList.size()+2 is the first position
        // of the other section after the move. Example: 3 own items, tap position 2, and it moves
        // to 4.
        notifyItemMoved(position, dataList.size() + 2); // 移动到更多栏目第一条
    }
    
    /**
     * 移动更多条目数据到我的栏目
     */
    private void moveMoreItemToMine(MoreItemHolder holder) {
        int position = moveMoreItemDataToMine(holder);
        if (position == -1) {
            return;
        }
        // After the append, dataList.size() is the last own position. Example: 3 own items, tap
        // position 6, and it moves to position 4.
        notifyItemMoved(position, dataList.size() - 1 + 1); // 刷新item
    }
    
    /**
     * 延迟移动更多条目数据到我的栏目
     */
    private void moveMoreItemToMineDelayed(MoreItemHolder holder) {
        // The lists change right away, but the adapter is told only after 360 ms, the length of
        // the item animation.
        int position = moveMoreItemDataToMine(holder);
        if (position == -1) {
            return;
        }
        handler.postDelayed(() -> {
            notifyItemMoved(position, dataList.size() - 1 + 1); // 刷新item
        }, 360);
    }
    
    /**
     * 移动更多条目数据到我的栏目
     */
    private int moveMoreItemDataToMine(MoreItemHolder holder) {
        int position = holder.getAdapterPosition();
        // Computed before the append, when dataList still has its old size; -1 is returned for any
        // position outside the other section.
        int index = position - dataList.size() - 2;
        if (index > moreList.size() - 1 || index < 0) { // 防止数组越界
            return -1;
        }
        ResourceBean data = moreList.get(index);
        editListener.onItemAdded(data);
        moreList.remove(index);
        dataList.add(data); // 移动到最后一条
        return position;
    }
    
    public void setEditListener(ColumnEditListener editListener) {
        this.editListener = editListener;
    }
    
    public void setDataList(List<ResourceBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    
    public void setMoreList(List<ResourceBean> moreList) {
        this.moreList = moreList;
        notifyDataSetChanged();
    }
    
    public List<ResourceBean> getDataList() {
        return dataList;
    }
    
    public List<ResourceBean> getMoreList() {
        return moreList;
    }
    
    /**
     * ColumnDragCallback calls this only for items of the same view type, and drags are started
     * only on own items, so both positions are 1 or more and 1 is subtracted for the header.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Example: a move from 2 to 4 takes dataList index 1 out and puts it back at index 3.
        ResourceBean data = dataList.get(fromPosition-1);
        dataList.remove(fromPosition-1);
        dataList.add(toPosition-1, data);
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets list indices, not adapter positions.
        editListener.onItemMoved(fromPosition - 1, toPosition - 1);
    }
    
    public interface ColumnEditListener {
        
        /**
         * 点击栏目
         */
        void onItemClick(View v, int position);
        
        void onItemRemoved(int position);
        
        void onItemAdded(ResourceBean resourceBean);
        
        void onItemMoved(int currentPosition, int nextPosition);
        
    }
    
    // 头布局
    class MineHeaderHolder extends RecyclerView.ViewHolder {
        
        private TextView editTv;
        private TextView hintTv;
        
        public MineHeaderHolder(View itemView) {
            super(itemView);
            editTv = itemView.findViewById(R.id.edit_tv);
            hintTv = itemView.findViewById(R.id.my_column_hint_tv);
        }
    }
    
    // “我的栏目”栏目布局
    class MineItemHolder extends RecyclerView.ViewHolder implements ItemDragHolder {
        
        private TextView nameTv;
        private LinearLayout itemLayout;


        private ImageView deleteIv;
        
        public MineItemHolder(final View v) {
            super(v);
            nameTv = v.findViewById(R.id.item_name_tv);
            itemLayout = v.findViewById(R.id.ll_item);
            deleteIv = v.findViewById(R.id.item_delete_iv);
        }
        
        @Override
        public void onItemSelected() {
        
        }
        
        @Override
        public void onItemClear() {
        
        }
    }
    
    // “更多栏目”栏目布局
    class MoreItemHolder extends RecyclerView.ViewHolder {
        
        private TextView moreTv;
        private LinearLayout itemLayout;
        
        public MoreItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_ll);
            moreTv = itemView.findViewById(R.id.item_more_tv);
        }
    }
    
}
