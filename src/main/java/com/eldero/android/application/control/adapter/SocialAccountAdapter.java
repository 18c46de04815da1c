/*
 * Lists the QQ, Sina Weibo and WeChat platforms in a fixed order. getItem gives the ShareSDK
 * platform name, which the setting listeners use to look a platform up.
 */
package com.eldero.android.application.control.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.product.R;

/** 自媒体绑定's rows: the social platforms with their bound state; an item is the platform's name. */
public class SocialAccountAdapter extends BaseAdapter {
    /**
     * NAMES and LABELS are parallel arrays: index i in one matches index i in the other, so they
     * must change together.
     */
    private static final String[] NAMES = {QQ.NAME, SinaWeibo.NAME, Wechat.NAME};
    private static final String[] LABELS = {"QQ", "新浪微博", "微信"};
    private final Activity activity;

    public SocialAccountAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed by NAMES at three, whatever is bound.
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both its texts are set again below.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.setting_account_item, parent, false);
        ((TextView) row.findViewById(R.id.account_name)).setText(LABELS[position]);
        // Bound state is asked of ShareSDK on every draw, so notifyDataSetChanged is enough to
        // show a new binding or unbinding.
        boolean bound = ShareSDK.getPlatform(activity, NAMES[position]).isValid();
        ((TextView) row.findViewById(R.id.account_state)).setText(bound ? "已绑定" : "未绑定");
        return row;
    }
}
