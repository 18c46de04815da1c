/*
 * Shows one drawable as a full-width banner section of a vlayout DelegateAdapter. The item count
 * is fixed at 1 and the view type at 0, so the section holds exactly one ImageView, built in
 * onCreateViewHolder and given the stored resource id on each bind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ScreenUtil;

public class BannerImageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private int imageResId;

    public BannerImageAdapter(int imageResId){
        this.imageResId = imageResId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int width = ScreenUtil.getScreenWidth();
        // The height keeps a 213:640 ratio to the screen width, multiplying before the integer
        // division; a 1080-pixel screen gives 1080 * 213 / 640 = 359.
        int height = width * 213 / 640;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView)holder.itemView).setImageResource(imageResId);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class ImageHolder extends RecyclerView.ViewHolder{

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
