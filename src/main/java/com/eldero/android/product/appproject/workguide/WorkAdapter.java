/*
 * Adapts a list of WorkListBean to a vlayout DelegateAdapter, showing each item as a title row
 * with an agency line and reporting taps to an optional listener. onCreateViewHolder inflates the
 * layout from getLayoutId and wraps it with createHolder, so a subclass can change the row by
 * overriding those two hooks. The layout helper given to the constructor is handed back unchanged
 * to the delegate adapter.
 */
package com.eldero.android.product.appproject.workguide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected List<WorkListBean> items = new ArrayList<>();
    protected ItemClickListener itemClickListener = null;
    protected LayoutHelper layoutHelper;

    public WorkAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new WorkguideHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WorkguideHolder) holder).bind(items.get(position));
        // The listener is set again on every bind and reads itemClickListener at tap time, so a
        // listener registered after binding still applies.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && items.size() > 0) {
                itemClickListener.onItemClick(items.get(position), position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {this.itemClickListener = itemClickListener;}

    /**
     * Keeps the caller's list itself rather than a copy, so later addItems calls append into that
     * same list.
     */
    public void setItems(List<WorkListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<WorkListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public int getLayoutId(int viewType) {
        return R.layout.work_adapter_item;
    }

    public interface ItemClickListener {
        void onItemClick(WorkListBean listBean, int position);
    }

    class WorkguideHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_name_tv)
        TextView applynameTv;

        public WorkguideHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(WorkListBean workListBean) {
            titleTv.setText(workListBean.getVc_name());
            // The agency line is the fixed prefix followed by getField_55(); a null value is
            // printed as the text "null" by string concatenation.
            applynameTv.setText("实施主体：" + workListBean.getField_55());
        }
    }
}
