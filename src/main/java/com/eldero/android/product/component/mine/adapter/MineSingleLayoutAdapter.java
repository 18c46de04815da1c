/*
 * Shows one fixed row of four text entries in a vlayout page and turns a tap on each into a call
 * on ItemClickListener. No data is bound; the row's behavior comes wholly from the click handlers
 * set when the holder is built.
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
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.product.R;

public class MineSingleLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener listener;

    @Override
    public int getItemCount() {
        // Always exactly one row, which the SingleLayoutHelper below lays out on its own.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_single_item, parent, false);
        return new MyHolder(view);
    }

    /**
     * Nothing to bind: the entries show fixed layout text, and their handlers are set once in the
     * constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // Adds an 8dp top margin, converted to pixels by DensityUtil, between this row and
        // whatever sits above it.
        helper.setMarginTop(DensityUtil.dp2px(8));
        return helper;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itme_collect_tv)
        TextView collectTv;
        @BindView(R.id.itme_message_tv)
        TextView messageTv;
        @BindView(R.id.item_feedback_tv)
        TextView feedbackTv;
        @BindView(R.id.item_help_tv)
        TextView helpTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each entry maps to one callback. The listener is looked up when the tap happens, so
            // a listener set later still receives it, and taps with none set do nothing.
            messageTv.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onMessageClick();
                }
            });

            collectTv.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onCollectClick();
                }
            });

            feedbackTv.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onFeedbackClick();
                }
            });

            helpTv.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onHelpClick();
                }
            });
        }
    }

    public interface ItemClickListener{
        void onMessageClick();
        void onCollectClick();
        void onFeedbackClick();
        void onHelpClick();
    }
}
