/*
 * Couples a ListView to a Pull, the shared object that owns the header and footer views and the
 * DONE/PULL/RELEASE/REFRESHING states. Each touch first goes to Pull.onDispatch, which records the
 * press. It then goes to Pull.onTouch, which grows the header on a downward drag at the top and
 * refreshes on release, while the scroll listener triggers auto load-more. Callers must end each
 * cycle with onRefreshComplete or onLoadMoreComplete, because Pull refuses a new refresh while
 * REFRESHING and a new load while loading is set.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header (always at position 0, so item N sits at position N + 1)
 * and a load-more footer. Refresh starts on a pull past the header height or through refresh();
 * load-more on a footer tap, on stopping at the bottom with auto load-more on, or through
 * loadMore().
 */
public class SingleLayoutListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final Pull pull;
    private boolean moveToFirstItemAfterRefresh;
    private boolean doRefreshOnUIChanged;

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both views start at height 0, so they take no space until a pull or updateFooter sizes
        // them.
        pull = new Pull(context, new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0),
                new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Passing false for selectable means the header and footer never take a selection or an
        // item click.
        addHeaderView(pull.header, null, false);
        addFooterView(pull.footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only when rows exist besides the header and footer, and the footer is in view.
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 2
                        && getLastVisiblePosition() == getCount() - 1) {
                    pull.autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        pull.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        pull.loadListener = listener;
    }

    /** Turns the pull gesture (and refresh()) on or off. */
    public void setCanRefresh(boolean canRefresh) {
        // canRefresh starts false, so the pull gesture does nothing until this is set.
        pull.canRefresh = canRefresh;
    }

    /** Shows or hides the load-more footer. */
    public void setCanLoadMore(boolean canLoadMore) {
        pull.canLoadMore = canLoadMore;
        // The footer is resized at once: WRAP_CONTENT when on, height 0 when off.
        pull.updateFooter();
    }

    /** Load more by itself when the list stops scrolling at the footer. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        pull.autoLoadMore = autoLoadMore;
    }

    /** A failed (or empty) last page stops auto load-more until cleared; a footer tap still retries. */
    public void setLoadFailed(boolean loadFailed) {
        pull.loadFailed = loadFailed;
        pull.updateFooter();
    }

    public void setMoveToFirstItemAfterRefresh(boolean move) {
        moveToFirstItemAfterRefresh = move;
    }

    /** When on, the list refreshes itself each time it is attached to a window. */
    public void setDoRefreshOnUIChanged(boolean doRefresh) {
        doRefreshOnUIChanged = doRefresh;
    }

    /** Shows the refreshing header and calls the refresh listener, as a released pull does. */
    public void refresh() {
        pull.refresh();
    }

    /** Shows the refreshing header without calling the listener: the caller loads by itself. */
    public void prepareRefresh() {
        // This skips refresh()'s checks on canRefresh, current state and listener.
        // onRefreshComplete still collapses the header.
        pull.setState(Pull.REFRESHING);
    }

    /** Shows the loading footer and calls the load listener, as a footer tap does. */
    public void loadMore() {
        pull.loadMore();
    }

    public void onRefreshComplete() {
        pull.refreshComplete();
        if (moveToFirstItemAfterRefresh) {
            // Position 0 is the header, so this scrolls to the very top.
            setSelection(0);
        }
    }

    public void onLoadMoreComplete() {
        pull.loadMoreComplete();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (doRefreshOnUIChanged) {
            // This goes through refresh(), so it does nothing while a refresh is running or no
            // listener is set.
            refresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the list handles the event, so the press position is recorded even when the
        // touch lands on a row.
        pull.onDispatch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // atTop holds when the header position is shown and the first child does not start above
        // the list padding. An empty list also counts as at the top.
        boolean atTop = getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
        // A MOVE owned by the pull never reaches the list, so the list does not scroll under the
        // growing header.
        if (pull.onTouch(ev, atTop)) {
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                // The list saw the press; end it without a click or long press.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Header, footer and refresh/load states, shared with WaterfallListView. The owner shows header
     * and footer (with layout params of its own type) and feeds its touches to onDispatch/onTouch.
     */
    public static class Pull {
        /**
         * DONE hides the header, PULL means dragged but short of the trigger, RELEASE means
         * dragged past it, and REFRESHING holds the header at trigger height.
         */
        static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
        public final TextView header;
        public final TextView footer;
        /**
         * Header height in pixels that arms a refresh: 60dp, for example 180px at density 3.
         */
        final int trigger;
        /**
         * All flags start false. loading stays true from loadMore until loadMoreComplete.
         */
        public boolean canRefresh, canLoadMore, autoLoadMore, loadFailed, loading;
        int state = DONE;
        /**
         * Y of the latest press, or of the last move made before the list reached its top.
         */
        float downY;
        public OnRefreshListener refreshListener;
        public OnLoadMoreListener loadListener;

        public Pull(Context context, ViewGroup.LayoutParams headerParams, ViewGroup.LayoutParams footerParams) {
            float density = context.getResources().getDisplayMetrics().density;
            trigger = (int) (60 * density);
            header = new TextView(context);
            header.setGravity(Gravity.CENTER);
            header.setLayoutParams(headerParams);
            footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            footer.setLayoutParams(footerParams);
            // A footer tap passes through the same guards as loadMore().
            footer.setOnClickListener(v -> loadMore());
        }

        static void setHeight(TextView view, int height) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            // Setting the params again makes the view lay out with the new height.
            view.setLayoutParams(params);
        }

        void setState(int newState) {
            state = newState;
            header.setText(state == PULL ? "下拉刷新" : state == RELEASE ? "释放立即刷新" : "正在刷新...");
            // Only DONE and REFRESHING set a height. PULL and RELEASE keep the height onTouch
            // gave.
            if (state == DONE) {
                setHeight(header, 0);
            } else if (state == REFRESHING) {
                setHeight(header, trigger);
            }
        }

        public void refreshComplete() {
            setState(DONE);
        }

        public void loadMoreComplete() {
            loading = false;
            updateFooter();
        }

        public void updateFooter() {
            setHeight(footer, canLoadMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
            // loading takes priority over loadFailed, so a retry after a failed page shows the
            // loading text.
            footer.setText(loading ? "正在加载..." : loadFailed ? "没有更多内容" : "加载更多");
        }

        public void refresh() {
            // Each guard makes the call a no-op: refresh is disabled, a refresh is already
            // running, or no listener is set.
            if (!canRefresh || state == REFRESHING || refreshListener == null) {
                return;
            }
            setState(REFRESHING);
            refreshListener.onRefresh();
        }

        public void loadMore() {
            // The loading flag stops a tap and an auto trigger from starting two loads at once.
            if (!canLoadMore || loading || loadListener == null) {
                return;
            }
            loading = true;
            updateFooter();
            loadListener.onLoadMore();
        }

        /** The list has stopped with its end in view. */
        public void autoLoadMore() {
            if (autoLoadMore && !loadFailed) {
                loadMore();
            }
        }

        public void onDispatch(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            }
        }

        /** Returns true when the touch went to the pull; atTop says the first row is fully shown. */
        public boolean onTouch(MotionEvent ev, boolean atTop) {
            // While refreshing, every touch goes to the list, so it can scroll with the header
            // shown.
            if (!canRefresh || state == REFRESHING) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The rows are scrolling rather than being pulled. Moving downY along means
                    // the pull distance counts only from where the list reached its top.
                    if (!atTop && state == DONE) {
                        downY = ev.getY();
                        return false;
                    }
                    // Half the finger travel. At density 2 the trigger is 120px, so a 240px drag
                    // arms a release.
                    int distance = (int) (ev.getY() - downY) / 2;
                    // Dragging back to or above the press point collapses the header and hands the
                    // move back to the list.
                    if (distance <= 0) {
                        if (state != DONE) {
                            setState(DONE);
                        }
                        return false;
                    }
                    setHeight(header, distance);
                    // The state is checked on every move, so dragging back under the trigger
                    // disarms the release.
                    setState(distance >= trigger ? RELEASE : PULL);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL is treated like UP, so an armed pull still refreshes.
                    if (state == RELEASE) {
                        refresh();
                        return true;
                    }
                    // A short pull snaps the header closed without refreshing.
                    if (state == PULL) {
                        setState(DONE);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    }
}
