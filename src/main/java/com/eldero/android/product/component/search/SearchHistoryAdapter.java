/*
 * Shows the search history in a RecyclerView, one row per keyword with a delete icon. The row list
 * comes from BaseRecyclerAdapter's items and is changed only through addItem, removeItem and
 * clear, each of which sends the matching change notice. A tap on a delete icon only reports the
 * row position to the OnDeleteListener; the listener must remove the item and any stored record
 * itself.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerAdapter;
import com.eldero.android.product.R;

/**
 * 搜索历史
 */

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryBean> {

    /**
     * Set through setOnDeleteListener; used by every row's delete icon.
     */
    private OnDeleteListener deleteListener;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.search_history_item;
    }

    @Override
    public BaseHolder<SearchHistoryBean> onCreateViewHolder(View view, int viewType) {
        return new MyHolder(view);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * New entries go to index 0, so the list stays newest first, the same order in which
     * SearchPresenter.loadHistory returns records.
     */
    public void addItem(SearchHistoryBean bean) {
        items.add(0, bean);
        notifyInserted(0);
    }

    /**
     * index must be a current adapter position, such as the one passed to onDelete.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyRemoved(index);
    }

    /**
     * Empties the list and refreshes every row with one general change notice.
     */
    public void clear() {
        items.clear();
        notifyChanged();
    }

    public class MyHolder extends BaseHolder<SearchHistoryBean> {

        @BindView(R.id.item_history_tv)
        TextView titleTv;

        @BindView(R.id.item_delete_iv)
        ImageView deleteIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(SearchHistoryBean bean, int position) {
            titleTv.setText(bean.getKeyword());
            // The listener gets the row's position at tap time, not the bean; a row already removed
            // has none. A listener must be set before the delete icon is tapped.
            deleteIv.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    deleteListener.onDelete(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
