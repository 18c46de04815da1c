/*
 * Adapts a ListAdapter to a two-column StaggeredGridLayoutManager through the Cells adapter, which
 * puts the Pull's header and footer as full-width rows around the items. Touches pass through Pull
 * as in SingleLayoutListView: onDispatch records the press, onTouch drives the header, and a
 * consumed UP or CANCEL becomes a cancel for the RecyclerView. Change notices from the ListAdapter
 * are forwarded to Cells, so callers notify their ListAdapter as usual. stopRefresh and
 * stopLoadMore must end each refresh or load cycle.
 */
package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Two staggered columns filled from a ListAdapter, with the same pull-to-refresh header (position 0,
 * so item N sits at position N + 1) and load-more footer as SingleLayoutListView. A tap on an item
 * view that does not handle clicks itself goes to the OnItemClickListener.
 */
public class WaterfallListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(WaterfallListView parent, View view, int position, long id);
    }

    private static final int TYPE_ITEM = 0, TYPE_HEADER = 1, TYPE_FOOTER = 2;

    private final SingleLayoutListView.Pull pull;
    private ListAdapter listAdapter;
    private OnItemClickListener itemClickListener;

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StaggeredGridLayoutManager.LayoutParams header = new StaggeredGridLayoutManager.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        StaggeredGridLayoutManager.LayoutParams footer = new StaggeredGridLayoutManager.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        // Full span makes the header and footer stretch across both columns.
        header.setFullSpan(true);
        footer.setFullSpan(true);
        pull = new SingleLayoutListView.Pull(context, header, footer);
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // No item animations run when cells are added, removed or changed.
        setItemAnimator(null);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE && listAdapter != null && !listAdapter.isEmpty()
                        && !canScrollVertically(1)) {
                    pull.autoLoadMore();
                }
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        Cells cells = new Cells();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Every ListAdapter change rebinds all cells, header and footer included.
                cells.notifyDataSetChanged();
            }
        });
        // Cells is a RecyclerView.Adapter, so this calls the inherited setAdapter rather than this
        // method again.
        setAdapter(cells);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRefreshListener(SingleLayoutListView.OnRefreshListener listener) {
        pull.refreshListener = listener;
    }

    public void setOnLoadListener(SingleLayoutListView.OnLoadMoreListener listener) {
        pull.loadListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        pull.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        pull.canLoadMore = canLoadMore;
        pull.updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        pull.autoLoadMore = autoLoadMore;
    }

    public void setLoadFailed(boolean loadFailed) {
        pull.loadFailed = loadFailed;
        pull.updateFooter();
    }

    public void stopRefresh() {
        pull.refreshComplete();
    }

    public void stopLoadMore() {
        pull.loadMoreComplete();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        pull.onDispatch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // at the top when the first row (the zero-height header, or the first cell) starts at the top
        View first = getChildAt(0);
        // && binds tighter than ||. No children counts as the top; otherwise the first child must
        // be the header or the first cell and start at or below the top padding.
        boolean atTop = first == null || getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
        // As in SingleLayoutListView, a MOVE owned by the pull is kept from the RecyclerView so it
        // does not scroll.
        if (pull.onTouch(ev, atTop)) {
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                // A consumed UP or CANCEL still reaches the RecyclerView as a cancel, so its own
                // gesture state ends.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Header, one cell per adapter item, footer. */
    private class Cells extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // The header and footer add two rows: 5 items give positions 0..6, with 0 the header
            // and 6 the footer.
            return listAdapter.getCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns the Pull's own header and footer views rather than new ones. Each item cell
            // gets an empty FrameLayout that binding fills.
            View view = viewType == TYPE_HEADER ? pull.header
                    : viewType == TYPE_FOOTER ? pull.footer : new FrameLayout(parent.getContext());
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != TYPE_ITEM) {
                return;
            }
            FrameLayout cell = (FrameLayout) holder.itemView;
            // The previous child is offered as convertView so the ListAdapter can reuse it. It is
            // replaced only when the adapter returns a different view.
            View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            // position - 1 skips the header.
            View view = listAdapter.getView(position - 1, old, cell);
            if (view != old) {
                cell.removeAllViews();
                cell.addView(view);
            }
            cell.setOnClickListener(v -> {
                // Read at click time, so the position is current even after items have moved. at >
                // 0 rules out the header and NO_POSITION (-1).
                int at = holder.getAdapterPosition();
                if (itemClickListener != null && at > 0) {
                    // The listener gets the header-offset position, as in SingleLayoutListView,
                    // and the id of adapter item at - 1.
                    itemClickListener.onItemClick(WaterfallListView.this, view, at, listAdapter.getItemId(at - 1));
                }
            });
        }
    }
}
