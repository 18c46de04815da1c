/*
 * Supplies a single title row to a vlayout DelegateAdapter, placed by the LayoutHelper passed in.
 * The row shows the title and, when showMore is set, a "more" link. Tapping the link opens
 * WrapFragmentActivity.startColumn when both an activity and a ResourceBean were given. If either
 * one is missing, the tap goes to an optional OnMoreClickListener, and it does nothing when no
 * listener was set.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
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
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

/**
 * Description: 栏目标题
 */

public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    
    protected LayoutHelper layoutHelper;
    
    private String title;
    
    /**
     * Only the second and third constructors set this; with the first one, setTitle never shows
     * the more link.
     */
    private boolean showMore = false;
    private Activity activity;
    private ResourceBean resourceBean;
    private OnMoreClickListener moreListener;
    
    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }
    
    public ColumnTitleAdapter(LayoutHelper layoutHelper, String
        title, ResourceBean resourceBean, Activity activity, boolean showMore) {
        this.layoutHelper = layoutHelper;
        this.title = title;
        this.resourceBean = resourceBean;
        this.activity = activity;
        this.showMore = showMore;
    }
    
    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title, boolean showMore) {
        this.layoutHelper = layoutHelper;
        this.title = title;
        this.showMore = showMore;
    }
    
    @Override
    public int getItemCount() {
        // Always one row: the title.
        return 1;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.column_title_item, parent, false);
        return new TitleHolder(itemView);
    }
    
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.setTitle(title);
        titleHolder.tv_more.setOnClickListener(v -> {
            // Only the constructor that takes a ResourceBean and an Activity sets both, so the
            // other constructors always fall through to moreListener.
            if (activity != null && resourceBean != null) {
                WrapFragmentActivity.startColumn(activity, resourceBean);
            } else {
                if (moreListener != null) {
                    moreListener.onMoreClick();
                }
            }
        });
    }
    
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }
    
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
    
    public interface OnMoreClickListener {
       void onMoreClick();
    }
    
    class TitleHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.tv_more)
        TextView tv_more;
        
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        public void setTitle(String title) {
            titleTv.setText(title);
            // This only ever shows the link and never hides it, so the hidden state comes from the
            // item layout.
            if (showMore) {
                tv_more.setVisibility(View.VISIBLE);
            }
        }
    }
}
