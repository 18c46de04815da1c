/*
 * Supplies BanjianBean rows to a delegate-based RecyclerView as one sub-adapter, laid out by the
 * LayoutHelper given at construction. Every row inflates the same item layout and is filled by
 * BanjianHolder.bind. setData swaps in a whole list and addData appends to the current one; each
 * then redraws all rows. A tap on a row reports its bean and position to itemClickListener when
 * one is set.
 */
package com.eldero.android.product.appproject.banjian;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class BanjianAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper layoutHelper;
    /**
     * Starts empty, so getItemCount is 0 before the first setData; after setData it is the
     * caller's own list object, and addData appends into that same list.
     */
    protected List<BanjianBean> beans = new ArrayList<>();
    protected ItemClickListener itemClickListener = null;

    public BanjianAdapter(LayoutHelper singleLayoutHelper) {
        this.layoutHelper = singleLayoutHelper;
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Every view type gets a BanjianHolder, which onBindViewHolder relies on when it casts.
     */
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new BanjianHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((BanjianHolder) holder).bind(beans.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (itemClickListener != null && beans.size() > 0) {
                    itemClickListener.onItemClick(beans.get(position), position);
                }
            }
        });
    }

    public void setData(List<BanjianBean> lists) {
        this.beans = lists;
        notifyDataSetChanged();
    }

    public void addData(List<BanjianBean> lists) {
        beans.addAll(lists);
        // Redraws every row, including those already shown before the append.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks each sub-adapter for its helper; returning the constructor's helper
        // lets the caller choose the arrangement, which is a LinearLayoutHelper in the activity.
        return layoutHelper;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public int getLayoutId(int viewType) {
        return R.layout.banjian_adapter_item;
    }


    /**
     * Holds one row's views; ButterKnife fills the four fields in the constructor, so bind works
     * only on a constructed holder.
     */
    class BanjianHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status_tv)
        JmRoundTextView statusTv;
        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_name_tv)
        TextView applynameTv;
        @BindView(R.id.item_time_tv)
        TextView applydataTv;

        public BanjianHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(BanjianBean banjianBean) {
            titleTv.setText(banjianBean.getTaskName());
            applynameTv.setText("申请人/申请单文：" + banjianBean.getApplyerName());
            applydataTv.setText("申请时间：" + banjianBean.getApplyDate());
            // Codes "1", "2" and "3" map to accepted, in progress and completed. Any other value,
            // or null, clears the text, so a recycled row keeps nothing from an earlier item.
            String status = banjianBean.getStatus();
            if ("1".equals(status)) {
                statusTv.setText("已受理");
            } else if ("2".equals(status)) {
                statusTv.setText("办理中");
            } else if ("3".equals(status)) {
                statusTv.setText("已办结");
            } else {
                statusTv.setText("");
            }

        }
    }

    /**
     * Receives the tapped row's bean and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(BanjianBean bean, int pos);
    }

}
