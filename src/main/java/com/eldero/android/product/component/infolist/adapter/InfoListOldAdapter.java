/*
 * Feeds a list of InfoBean items into one section of a vlayout DelegateAdapter, laid out by the
 * LayoutHelper given to the constructor. The layoutType fixed at construction picks one row style
 * for the whole section: a large-picture row or a title-and-time row. onCreateViewHolder inflates
 * the layout from getLayoutId and wraps it through createHolder. onBindViewHolder fills the
 * matching holder from infoBeans and attaches a click listener that reports the item to the
 * registered OnItemClickListener. setData swaps the list and addData appends to it, and each is
 * followed by a full refresh.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class InfoListOldAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper layoutHelper;
    /**
     * Compared only against 1 (large picture) and 2 (title and time) in getItemViewType; any other
     * value falls through to the title-and-time default.
     */
    protected int layoutType;
    protected List<InfoBean> infoBeans = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    protected OnItemClickListener onItemClickListener = null;

    /**
     * These two values are the only view types getItemViewType returns. createHolder and getLayoutId branch
     * on them.
     */
    private final int itemTypeOnePic = 0;
    private final int itemTypeTitleTime = 1;

    public InfoListOldAdapter(LayoutHelper layoutHelper, int layoutType) {
        this.layoutHelper = layoutHelper;
        this.layoutType = layoutType;
    }


    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on layoutType and never on position, so every row in the section
        // has the same type.
        int itemtype = itemTypeTitleTime;
        switch (layoutType) {
            case 1: //一张大图
                itemtype = itemTypeOnePic;
                break;
            case 2: //新闻标题时间
                itemtype = itemTypeTitleTime;
                break;
        }
        return itemtype;
    }

    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        if (viewType == itemTypeOnePic) {
            return new OnePicHolder(itemView);
        } else if (viewType == itemTypeTitleTime) {
            return new TimeHolder(itemView);
        }
        // getItemViewType never yields any other type, so any other viewType gets null here.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OnePicHolder) {
            ((OnePicHolder) holder).bind(infoBeans.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).bind(infoBeans.get(position), position);
        }
        // The listener is set again on every bind. It reads infoBeans at click time with this
        // bind's position, and the size check skips the callback while the list is empty.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && infoBeans.size() > 0) {
                onItemClickListener.onItemClick(infoBeans.get(position), position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the caller's list itself, so later addData calls append to that same list. A null
     * list makes getItemCount() throw NullPointerException.
     */
    public void setData(List<InfoBean> infoBeans) {
        this.infoBeans = infoBeans;
        this.notifyDataSetChanged();
    }

    public void addData(List<InfoBean> infoBeans) {
        // Appends to whichever list is currently held, including a list passed to setData, then
        // rebinds every row instead of notifying only the inserted range.
        this.infoBeans.addAll(infoBeans);
        this.notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public int getLayoutId(int itemType) {
        int layoutId;
        // Any type other than itemTypeOnePic, unknown values included, maps to the title-and-time
        // layout.
        if (itemType == itemTypeOnePic) {
            layoutId = R.layout.infolist_item_old;
        } else {
            layoutId = R.layout.infolist_item_titletime;
        }
        return layoutId;
    }

    public List<InfoBean> getData() {
        return infoBeans;
    }

    public interface OnItemClickListener {
        void onItemClick(InfoBean infoBean, int position);
    }

    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            // A non-empty guest takes the source slot; otherwise the item's source is shown.
            if (StringUtils.isEmpty(infoBean.getGuest())) {
                sourceTv.setText(infoBean.getSource());
            } else {
                sourceTv.setText(infoBean.getGuest());
            }
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                // The time string must be numeric, because Long.parseLong throws
                // NumberFormatException otherwise; an empty time leaves timeTv's text as it was.
                String date = TimeUtils.formatDate(Long.parseLong(infoBean.getTime()));
                timeTv.setText(date);
            }

            String url = infoBean.getImageurl();
            if (!StringUtils.isEmpty(url)) {
                // Only the first of a comma-separated list of URLs is loaded, e.g. "a.jpg,b.jpg"
                // loads "a.jpg"; a null or empty URL is passed on as "".
                if (url.contains(",")) {
                    url = url.split(",")[0];
                }
            } else {
                url = "";
            }
            new ImageLoader().into(mImageView).load(url).show();
        }
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean infoBean, int position) {
            titleTv.setText(infoBean.getInfotitle());
            String source = infoBean.getSource();
            // An empty source hides the view with GONE so it takes no space, and newlines are
            // removed from a shown source, so "A\nB" displays as "AB".
            sourceTv.setVisibility(StringUtils.isEmpty(source)?View.GONE:View.VISIBLE);
            sourceTv.setText(StringUtils.isEmpty(source) ? "" : source.replace("\n",""));
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                // Unlike the large-picture row, this row formats the time with formatDateTime.
                String date = TimeUtils.formatDateTime(Long.parseLong(infoBean.getTime()));
                timeTv.setText(date);
            }
        }
    }
}
