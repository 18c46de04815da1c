/*
 * Supplies cells for an AdapterView from a list of InfoBean items, one item per cell. Each cell is
 * half the screen wide, and its image height follows the bitmap's aspect ratio. getView reads
 * saveFlowMode from preferences, keeps the first image URL, and loads it with Glide at original
 * size. Once the bitmap arrives, it sizes the ImageView from it; without an image it shows a 2:1
 * default drawable. A click opens the item through InfoRouter.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewFinder;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class StaggeredAdapter extends BaseAdapter {
    private List<InfoBean> infoBeans = new ArrayList<InfoBean>();

    private Activity activity;
    /**
     * Refreshed from the "issetting_saveflowopen" preference at the start of every getView, so a
     * change to that setting takes effect on the next rebind.
     */
    private Boolean saveFlowMode;

    public StaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<InfoBean> getData() {
        return infoBeans;
    }

    public void setData(List<InfoBean> infoBeans) {
        this.infoBeans = infoBeans;
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> infoBeans) {
        this.infoBeans.addAll(infoBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        saveFlowMode = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);

        final InfoBean infoBean = infoBeans.get(position);

        String title = infoBean.getInfotitle();
        String image_path = infoBean.getImageurl();
        // When saveFlowMode is on or there is no URL, the path becomes "" and the default-image
        // branch below is taken; otherwise only the part before the first comma is kept.
        if (saveFlowMode||image_path==null||"".equals(image_path)){
            image_path = "";
        }else {
            if (image_path.contains(",")){
                image_path = image_path.split(",")[0];
            }
        }

        if (convertView == null) {
            // Inflated with no parent, so the root layout params from the XML are not applied; a
            // recycled convertView is reused as is.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, null);
        }
        final ImageView imageView = ViewFinder.find(convertView, R.id.news_pic);
        final TextView title_tx = ViewFinder.find(convertView, R.id.news_title);
        title_tx.setText(title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                     return;
            }
        });

        if (!"".equals(image_path)) {
            imageView.setVisibility(View.VISIBLE);
            // Every "_middle" in the path becomes "_big", e.g. "x_middle.jpg" becomes "x_big.jpg".
            // The target is tied to the image view (the bitmap still at its own size), so a
            // recycled row's earlier request is cancelled and its bitmap cannot land on this row.
            Glide.with(activity).asBitmap().load(image_path.replace("_middle", "_big")).override(Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(imageView) {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        // Width is half of the screen less 30dp, and the height keeps the bitmap's
                        // ratio by multiplying before dividing. E.g. a 1080-pixel screen with 30dp
                        // = 90px gives (1080 - 90) / 2 = 495, and an 800x600 bitmap gives 495 *
                        // 600 / 800 = 371.
                        int width = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(30.0F)) / 2;
                        int height = width * resource.getHeight() / resource.getWidth();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    } else {
                        int width = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(30.0F)) / 2;
                        // Without a bitmap the view falls back to a 2:1 box holding the default
                        // drawable, 495 by 247 in the same example.
                        int height = width / 2;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageResource(R.drawable.general_default_imagebg2_1);
                    }
                }
            });
        } else {
            // Same 2:1 box as the null-bitmap case. The size is set on every bind because a
            // recycled view may still carry an earlier bitmap's height, and its earlier request
            // is cancelled.
            Glide.with(activity).clear(imageView);
            int width = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(30.0F)) / 2;
            int height = width / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }


        // This listener replaces the one set above, since a view holds a single click listener. A
        // click returns early while ClickUtil.isFastClick is true, and otherwise opens the bound
        // item through InfoRouter.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;
                //跳转
                InfoRouter.openInfo(activity, infoBean, "");
            }
        });
        return convertView;
    }
}
