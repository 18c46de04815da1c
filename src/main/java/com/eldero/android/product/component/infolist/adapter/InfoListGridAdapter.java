/*
 * Feeds one vlayout section with a picture-and-title cell for each InfoBean, laid out by the
 * LayoutHelper given at construction. setData replaces the list with a copy and addData appends to
 * it, and both redraw every cell. onBindViewHolder reads the bean at the given position and shows
 * either its first image or the placeholder. A tap reports that bean and its current position to
 * the listener set last, if there is one.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture-and-title cells of a grid section (list common type "5"), one cell per info.
 */
public class InfoListGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;
    /**
     * Never null, because setData swaps in a fresh copy, so later changes to the caller's list do
     * not reach the cells.
     */
    private List<InfoBean> infos = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(InfoBean bean, int position);
    }

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract; views
        // are looked up again on each bind instead of being kept.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoBean bean = infos.get(position);
        ImageView pic = holder.itemView.findViewById(R.id.news_pic);
        ((TextView) holder.itemView.findViewById(R.id.news_title)).setText(bean.getInfotitle());
        // Only the first entry of a comma-separated field is used, so "a.jpg,b.jpg" gives "a.jpg";
        // a null field gives "", which leads to the placeholder below.
        String url = bean.getImageurl() == null ? "" : bean.getImageurl().split(",")[0];
        // In save-flow mode, or without a picture, the placeholder is shown.
        if (url.isEmpty() || SPUtils.getInstance().getBoolean("issetting_saveflowopen", false)) {
            pic.setImageResource(R.drawable.general_default_imagebg3_2);
        } else {
            new ImageLoader().into(pic).load(url).placeholder(R.drawable.general_default_imagebg3_2).show();
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time, so it follows later inserts, while bean is the
                // one captured when this cell was bound.
                itemClickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    public List<InfoBean> getData() {
        // Returns the live list, so changes made through it show only after a notify call.
        return infos;
    }

    public void setData(List<InfoBean> data) {
        infos = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> data) {
        if (data != null) {
            infos.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
