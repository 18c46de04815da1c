/*
 * Turns a flat list of InfoBean rows into list rows of four kinds: column headers, a large-image
 * row, left-image rows and text-only rows. getItemViewType picks the kind from a row's infoId, the
 * previous row's infoId and the row's image URL. getView then inflates or reuses the matching
 * layout and fills it. getItemViewType also refreshes the data-saving flag that loadImage reads,
 * so it has to run before any image loads, and getView always calls it first.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewFinder;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoAdapter extends BaseAdapter {
    private Activity activity;
    private List<InfoBean> infoList;
    /**
     * The four view-type ids run from 0 to 3, which is the range that getViewTypeCount's value of
     * 4 allows; any other id would break the list's view recycling.
     */
    private final int typeTop = 0;
    private final int typeLeftPic = 1;//左图右文
    private final int typeNoPic = 2;
    private final int typeColumn = 3;//栏目名称
    double density;
    int screenHeight;
    int screenWidth;
    /**
     * Refreshed from the shared preference on each getItemViewType call and null until then.
     * loadImage unboxes it, so at least one type lookup must come before it.
     */
    private Boolean saveFlowOpen;

    public ColumnInfoAdapter(Activity activity) {
        infoList = new ArrayList<>();
        this.activity = activity;
        initScreenMetrics();
    }


    /**
     * With data saving on, no network load starts and the default background is shown. Otherwise
     * ImageLoader fetches the URL and shows the same drawable while loading and on error.
     */
    private void loadImage(ImageView img, String imageUrl) {
        if (!saveFlowOpen) {
            new ImageLoader().into(img).load(imageUrl).placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1).show();
        } else {
            img.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }
    /**
     * Density is the dpi divided by the 160 dpi baseline, so 480 dpi gives 3.0; the height and
     * width are raw pixels.
     */
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.densityDpi / 160d;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }
    public List<InfoBean> getInfoList() {
        return infoList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    public void setInfoList(List<InfoBean> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView still index into it directly.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example for [header, A with image, B with image, C without image]: column, top,
     * left-picture, no-picture. A row with a null or empty infoId is a header. A row after a
     * header, or after a row whose infoId is null, gets the top style. Any other row gets the
     * text-only style when its URL is empty, and position 0 with a real infoId gets left-picture.
     */
    @Override
    public int getItemViewType(int position) {
        // Read for every row, so a change in settings takes effect on the next redraw without
        // rebuilding the adapter.
        saveFlowOpen = SPUtils.getInstance().getBoolean("issetting_saveflowopen",false);
        String imgurl = infoList.get(position).getImageurl();
        String infoId = infoList.get(position).getInfoId();
        if (infoId == null || "".equals(infoId)) {
            return typeColumn;
        }
        //栏目头部之后的第一条用上图样式，其余按有无图片区分
        if (position > 0) {
            String preinfoId = infoList.get(position - 1).getInfoId();
            if (preinfoId != null) {
                if ("".equals(preinfoId)) {
                    return typeTop;
                }
                if (StringUtils.isEmpty(imgurl)) {
                    return typeNoPic;
                }
                return typeLeftPic;
            } else {
                return typeTop;
            }
        } else {
            return typeLeftPic;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Runs before binding so that saveFlowOpen is current when loadImage is called below.
        int type = getItemViewType(position);
        InfoBean bean = infoList.get(position);
        String imgurl = bean.getImageurl();
        String time = bean.getTime();
        String title = bean.getInfotitle();
        String source = bean.getSource();
        switch (type) {
            case typeTop:
                if (convertView == null) {
                    // The list only hands back a convertView of the same type, so a reused view
                    // already has this layout. Inflating with no parent means the root's layout
                    // parameters from the XML are not applied.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_top, null);
                }
                ImageView img = ViewFinder.find(convertView, R.id.card_item_image);
                TextView topTitle = ViewFinder.find(convertView, R.id.card_item_title);
                TextView topTime = ViewFinder.find(convertView, R.id.card_item_time);
                RelativeLayout cardBottomR = ViewFinder.find(convertView, R.id.card_bottom_r1);
                // A non-empty time string is parsed as a long and formatted by TimeUtils; a null
                // or empty one is shown unchanged.
                if (time != null && !"".equals(time)) {
                    time = TimeUtils.formatTime(Long.parseLong(time));
                }
                // Only the first of several comma-separated URLs is shown, so "a.jpg,b.jpg"
                // becomes "a.jpg".
                if (imgurl != null && imgurl.contains(",")) {//图片有多个路径
                    imgurl = imgurl.split(",")[0];
                }
                loadImage(img, imgurl);
                topTitle.setText(title);
                topTime.setText(time);
                break;
            case typeLeftPic:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_leftpic, null);
                }
                ImageView leftImg = ViewFinder.find(convertView, R.id.card_infolist_item_image);
                TextView leftTitle = ViewFinder.find(convertView, R.id.card_infolist_item_title);
                TextView leftTime = ViewFinder.find(convertView, R.id.card_infolist_item_time);
                TextView leftSource = ViewFinder.find(convertView, R.id.card_infolist_item_source);
                if (time != null && !"".equals(time)) {
                    time = TimeUtils.formatTime(Long.parseLong(time));
                }
                if (imgurl != null && imgurl.contains(",")) {//图片有多个路径
                    imgurl = imgurl.split(",")[0];
                }
                loadImage(leftImg, imgurl);

                leftTitle.setText(title);
                leftTime.setText(time);
                leftSource.setText(source);
                break;
            case typeNoPic:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_nopic, null);
                }
                TextView noTitle = ViewFinder.find(convertView, R.id.card_infolist_item_title);
                TextView noTime = ViewFinder.find(convertView, R.id.card_infolist_item_time);
                TextView noSource = ViewFinder.find(convertView, R.id.card_infolist_item_source);
                if (time != null && !"".equals(time)) {
                    time = TimeUtils.formatTime(Long.parseLong(time));
                }

                noTitle.setText(title);
                noTime.setText(time);
                noSource.setText(source);

                break;
            case typeColumn:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_column, null);
                }
                LinearLayout top_ll = ViewFinder.find(convertView, R.id.card_top_ll);
                TextView top_title = ViewFinder.find(convertView, R.id.card_title);
                TextView top_time = ViewFinder.find(convertView, R.id.card_time);
                if (time != null && !"".equals(time)) {
                    time = TimeUtils.formatTime(Long.parseLong(time));
                }
                // infoType sets the header bar: "0" shows the name and time, "1" only the time,
                // "2" only the name, and "3" hides the bar. Any other value keeps the visibility
                // that a reused view last had.
                String infoType = bean.getInfoType();
                if ("0".equals(infoType)) {
                    top_ll.setVisibility(View.VISIBLE);
                    top_title.setVisibility(View.VISIBLE);
                    top_time.setVisibility(View.VISIBLE);
                    top_title.setText(bean.getResName());
                    top_time.setText(time);

                } else if ("1".equals(infoType)) {
                    top_ll.setVisibility(View.VISIBLE);
                    top_title.setVisibility(View.GONE);
                    top_time.setVisibility(View.VISIBLE);
                    top_time.setText(time);

                } else if ("2".equals(infoType)) {
                    top_ll.setVisibility(View.VISIBLE);
                    top_title.setVisibility(View.VISIBLE);
                    top_time.setVisibility(View.GONE);
                    top_title.setText(bean.getResName());

                } else if ("3".equals(infoType)) {
                    top_ll.setVisibility(View.GONE);
                }

                break;
        }
        return convertView;
    }

}
