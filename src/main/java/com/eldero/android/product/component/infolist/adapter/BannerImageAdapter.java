package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.a.k;
import com.alibaba.android.vlayout.b;
import com.alibaba.android.vlayout.c;
import com.eldero.android.complat.utils.ScreenUtil;

/**
 * Shows exactly one full-width image from a drawable resource, using a single view type.
 */
public class BannerImageAdapter extends b.a<RecyclerView.ViewHolder>{

    private int imageResId;

    public BannerImageAdapter(int imageResId){
        this.imageResId = imageResId;
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public int a(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int width = ScreenUtil.getScreenWidth();
        // Height keeps a 640:213 ratio to the screen width. Multiplying first keeps integer
        // precision, e.g. 1080 px gives 1080*213/640 = 359.
        int height = width * 213 / 640;
        // Width matches the parent while height comes from the screen width, so the ratio holds
        // only when the parent spans the screen.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new ImageHolder(imageView);
    }

    /**
     * Every bind sets the same resource, and position is ignored.
     */
    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        ((ImageView)holder.itemView).setImageResource(imageResId);
    }

    @Override
    public c e() {
        return new k();
    }

    class ImageHolder extends RecyclerView.ViewHolder{

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
