/*
 * Shows InfoBean items two per row in an AdapterView. setData and addData regroup the whole item
 * list into rows of two, and count, items and views are all based on those rows instead of on
 * single items. getView fills the left cell from a row's first item and the right cell from its
 * second, and hides the right cell when a row has one item. Both images get the same 3:2 size
 * derived from the screen width. They are loaded unless saveFlowMode is on.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewFinder;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class TwoColumnAdapter extends BaseAdapter {
    // 按行保存元素
    private List<ArrayList<InfoBean>> rows = new ArrayList<>();

    /**
     * Null until setData is first called, so addData needs a prior setData.
     */
    private List<InfoBean> infoBeans;

    private Activity activity;
    private Boolean saveFlowMode;

    public TwoColumnAdapter(Activity activity) {

        this.activity = activity;
    }
    
    /**
     * Returns "" for null or empty input and otherwise the text before the first comma, e.g.
     * "a.jpg,b.jpg" gives "a.jpg".
     */
    private String extractFirstUrl(String imageUrl) {
        String url = imageUrl;
        if (url == null || "".equals(url)) {
            url = "";
        } else {
            if (url.contains(",")) {
                url = url.split(",")[0];
            }
        }
        return url;
    }
    
    /**
     * Reads saveFlowMode, which getView sets before calling this; when it is true only the
     * placeholder drawable is shown and no load starts.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (!saveFlowMode) {
            new ImageLoader().into(imageView).load(imageUrl)
                .placeholder(R.drawable.general_default_imagebg3_2)
                .error(R.drawable.general_default_imagebg3_2)
                .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Pairs items in order: 4 items give rows [0,1] and [2,3]; 5 items give rowCount 5 / 2 + 1 =
     * 3, with rows [0,1], [2,3] and [4]; an empty list gives no rows.
     */
    private void groupIntoRows(List<InfoBean> infoBeans) {
        ArrayList<ArrayList<InfoBean>> tmpRows = new ArrayList<>();
        
        int itemCount = infoBeans.size();
        if (itemCount % 2 == 0) {
            // 满列
            int rowCount = itemCount / 2;
            for (int i = 0; i < rowCount; i++) {
                ArrayList<InfoBean> row = new ArrayList<>();
                row.add(infoBeans.get(i * 2));
                row.add(infoBeans.get(i * 2 + 1));
                tmpRows.add(row);
            }
        } else {
            // 不满一列
            int rowCount = (itemCount / 2) + 1;
            for (int i = 0; i < rowCount; i++) {
                ArrayList<InfoBean> row = new ArrayList<>();
                if (i == rowCount - 1) {
                    // 最后一行，只添加一个元素
                    row.add(infoBeans.get(i * 2));
                } else {
                    // 其他行，正常添加
                    row.add(infoBeans.get(i * 2));
                    row.add(infoBeans.get(i * 2 + 1));
                }
                tmpRows.add(row);
            }
        }
        // The finished rows replace the old list in one assignment instead of being built in
        // place.
        this.rows = tmpRows;
    }

    public List<InfoBean> getData() {
        return infoBeans;
    }

    public void setData(List<InfoBean> infoBeans) {
        this.infoBeans = infoBeans;
        groupIntoRows(infoBeans);
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> infoBeans) {
        this.infoBeans.addAll(infoBeans);
        groupIntoRows(this.infoBeans);
        notifyDataSetChanged();
    }

    /**
     * 获取行数
     */
    @Override
    public int getCount() {
        // Counts rows, not items, so position in getItem and getView is a row index.
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Must run before any loadImage call, which unboxes this value.
        saveFlowMode = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        
        // 当前行的元素
        ArrayList<InfoBean> row = rows.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_twopic, parent,
                false);
        }

        LinearLayout left_linear = ViewFinder.find(convertView, R.id.left_linear);
        LinearLayout right_linear = ViewFinder.find(convertView, R.id.right_linear);
        
        ImageView left_imageView = ViewFinder.find(convertView, R.id.left_imageView);
        ImageView right_imageView = ViewFinder.find(convertView, R.id.right_imageView);
        
        TextView left_tv = ViewFinder.find(convertView, R.id.left_tv);
        TextView right_tv = ViewFinder.find(convertView, R.id.right_tv);

        // Each image is half of the screen less 40dp wide and two thirds of that high. E.g. a
        // 1080-pixel screen with 40dp = 120px gives (1080 - 120) / 2 = 480 by 480 * 2 / 3 = 320.
        int imageViewWidth = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(40.0F)) / 2;
        int imageViewHeight = imageViewWidth * 2 / 3;
        
        // One params object is shared by both images, so the two cells always get the same image
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
        left_imageView.setLayoutParams(layoutParams);
        right_imageView.setLayoutParams(layoutParams);
        
        // 左侧信息
        InfoBean infoBean = row.get(0);
        String leftTitle = infoBean.getInfotitle();
        String leftImageUrl = extractFirstUrl(infoBean.getImageurl());
        left_tv.setText(leftTitle);
        loadImage(left_imageView, leftImageUrl);

        // INVISIBLE rather than GONE keeps the right cell's space in the row layout.
        if (row.size() == 1) {
            // 当前行只有一个元素，隐藏右侧
            right_linear.setVisibility(View.INVISIBLE);
        } else if (row.size() == 2) {
            // 当前行有两个元素
            right_linear.setVisibility(View.VISIBLE);

            // 右侧信息
            InfoBean infoBean_right = row.get(1);
            String rightTitle = infoBean_right.getInfotitle();
            String rightImageUrl = extractFirstUrl(infoBean_right.getImageurl());
            right_tv.setText(rightTitle);
            loadImage(right_imageView, rightImageUrl);

            // 右侧监听
            right_linear.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick())
                        return;
                }
            });
        }

        // 左侧监听
        left_linear.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;
            }
        });

        return convertView;
    }
}
