/*
 * Shows a single fixed header row in a vlayout page, and its more label forwards taps to
 * TopClickListener. Nothing is data-bound, so the row stays as inflated.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class MineCollectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private TopClickListener listener;


    @Override
    public int getItemCount() {
        // Always one row, which the SingleLayoutHelper from onCreateLayoutHelper lays out on its
        // own.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_collect_top_item, parent, false);
        return new TopHolder(view);
    }

    /**
     * Empty because the row carries no data; its only behavior is the click handler set in the
     * holder's constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    public void setListener(TopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_arraw_iv)
        TextView moreTv;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is read when the tap happens, so setListener may be called after the
            // holder exists; taps before then are ignored.
            moreTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick();
                }
            });
        }

    }

    public interface TopClickListener {
        void onMoreClick();
    }
}
