/*
 * A vlayout DelegateAdapter section that holds at most one Banner row. setBannerData swaps the
 * image and title lists and triggers a rebind. onCreateViewHolder configures the Banner once
 * (size, loader, autoplay and delay from AppConfig, tap listener), and onBindViewHolder only feeds
 * it the current lists. Taps go to the listener set by setOnItemClickListener, if there is one.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.loader.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner row (2:1) playing the images given, with their titles; common type "8" shows the
 * images with dots only. A tap reports the index of the image.
 */
public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;
    private String type;
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        this.layoutHelper = layoutHelper;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // With no images there is no row at all, so an empty or null setBannerData hides the
        // banner.
        return images.isEmpty() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
        Banner banner = view.findViewById(R.id.item_banner);
        // The height is half the screen width, e.g. a screen 1080 px wide gives a banner 540 px
        // high.
        banner.getLayoutParams().height = ScreenUtil.getScreenWidth() / 2;
        banner.setBannerStyle("8".equals(type) ? 1 : 5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(AppConfig.isAutoPlay);
        banner.setDelayTime(AppConfig.bannerDelayMillis);
        banner.setIndicatorGravity(7);
        // The listener field is read at tap time, so a listener set after the view was created
        // still receives taps.
        banner.setOnBannerListener(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Banner banner = holder.itemView.findViewById(R.id.item_banner);
        // For type "8" an empty title list is passed in place of titles.
        banner.update(images, "8".equals(type) ? new ArrayList<>() : titles);
    }

    /** Images and titles in the same order as the rows they open. */
    public void setBannerData(List<String> images, List<String> titles) {
        // The lists are stored, not copied, so later changes made by the caller show up on the
        // next bind.
        this.images = images == null ? new ArrayList<>() : images;
        this.titles = titles == null ? new ArrayList<>() : titles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
