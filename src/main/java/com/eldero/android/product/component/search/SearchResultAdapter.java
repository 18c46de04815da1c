/*
 * Shows search results as ListView rows, each with a title and a formatted time, and opens a
 * result when its row is tapped. The result list is the one passed in or given to setData; the
 * adapter keeps that list, not a copy. oldStyle decides how a tap opens a result: ArticleActivity
 * with "old_zc", or InfoRouter otherwise.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

 public class SearchResultAdapter extends BaseAdapter {

    /**
     * Stays false unless the three-argument constructor sets it.
     */
    private boolean oldStyle = false;



    private Activity activity;

    /**
     * The initial empty list is replaced by whatever the constructors pass, which may be null.
     */
    protected List<InfoBean> results = new ArrayList<>();

    public SearchResultAdapter(Activity activity, List<InfoBean> results) {
        this.activity = activity;
        this.results = results;
    }

    public SearchResultAdapter(Activity activity, List<InfoBean> results,boolean oldStyle) {
        this.activity = activity;
        this.results = results;
        this.oldStyle=oldStyle;
    }

    /**
     * Replaces the list reference and redraws the list.
     */
    public void setData(List<InfoBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows; for example, setData(null) clears the ListView.
        if (results != null) {
            return results.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    /**
     * The id is just the row position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        convertView= LayoutInflater.from(activity).inflate(R.layout.search_zixun,parent,false);
        TextView titleTv = convertView.findViewById(R.id.tv_info_title);
        TextView timeTv = convertView.findViewById(R.id.tv_time);
        titleTv.setText(results.get(position).getInfotitle());
        // A non-empty getTime() must be a decimal epoch-millisecond string; an empty one (the
        // parser's default for a missing time) leaves the time blank.
        String time = results.get(position).getTime();
        if (time != null && !"".equals(time)) {
            timeTv.setText(TimeUtils.formatTime(Long.parseLong(time)));
        }
        // The listener keeps the row position and reads the result at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil.isFastClick() flags is dropped, so quick repeat taps open
                // nothing.
                if(ClickUtil.isFastClick()){
                    return;
                }
                if(oldStyle){
                    ArticleActivity.start(activity,results.get(position),"old_zc");
                }else {
                    InfoRouter.openInfo(activity, results.get(position),"");
                }
            }
        });
        return convertView;
    }


}
