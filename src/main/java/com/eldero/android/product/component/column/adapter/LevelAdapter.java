/*
 * Shows a list of ResourceBean as top-level column cells, each with a name and an image loaded
 * from the bean's cateimgUrl. The list passed in is used directly, with one row per element. An
 * optional ColumnListeners.ItemClickListener receives the tapped row's layout position.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.drag.ColumnListeners;

import java.util.List;

/**
 * Description: 顶级栏目
 */
public class LevelAdapter extends RecyclerView.Adapter {
    
    private List<ResourceBean> dataList;
    private ColumnListeners.ItemClickListener clickListener;
    
    public LevelAdapter(List<ResourceBean> dataList) {
        this.dataList = dataList;
    }
    
    public void setClickListener(ColumnListeners.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    private void bindClickListener(LevelHolder holder) {
        // The listener is attached when the holder is created, so it must be set before the views
        // are created. Holders made earlier keep no click handler.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // Uses the layout position as read at click time, not the position captured during
                // binding.
                clickListener.onItemClick(view, holder.getLayoutPosition());
            });
        }
    }
    
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_level_item, parent, false);
        LevelHolder holder = new LevelHolder(view);
        bindClickListener(holder);
        return holder;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceBean resourceBean = dataList.get(position);
        LevelHolder levelHolder = (LevelHolder) holder;
        levelHolder.levelName.setText(resourceBean.getResourceName());
        // A new ImageLoader is created on each bind and loads the image into this row's ImageView.
        new ImageLoader()
            .into(levelHolder.levelImage)
            .load(resourceBean.getCateimgUrl())
            .show();
    }
    
    private static class LevelHolder extends RecyclerView.ViewHolder {
        
        private ImageView levelImage;
        private TextView levelName;
        
        LevelHolder(View v) {
            super(v);
            levelName = v.findViewById(R.id.item_level_tv);
            levelImage = v.findViewById(R.id.item_level_iv);
        }
    }
    
}
