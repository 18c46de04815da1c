/*
 * Binds the activity's list of order JSONObjects to shop_order_item rows. Each row shows the
 * product name, price × count with unit, the total, and the order id with its time.
 */
package com.eldero.android.base.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.json.JSONObject;

import java.util.ArrayList;

/** The user's orders (JSONObject rows of shop_orderlist.do), newest first. */
public class ShopOrderAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's own list, held by reference, so rows the activity adds show after
     * notifyDataSetChanged.
     */
    private final ArrayList orders;

    public ShopOrderAdapter(Activity activity, ArrayList orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows carry no stable id, so the position stands in.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every text is set again below, so no earlier order's text
        // remains.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.shop_order_item, parent, false);
        // optString gives "" for a missing key. E.g. price "36.5", count "2" and unit "袋" show
        // "36.5元 × 2袋".
        JSONObject order = (JSONObject) orders.get(position);
        ((TextView) view.findViewById(R.id.shop_order_name)).setText(order.optString("name"));
        ((TextView) view.findViewById(R.id.shop_order_count)).setText(
                order.optString("price") + "元 × " + order.optString("count") + order.optString("unit"));
        ((TextView) view.findViewById(R.id.shop_order_total)).setText("合计 " + order.optString("total") + "元");
        ((TextView) view.findViewById(R.id.shop_order_time)).setText(
                "订单号 " + order.optString("id") + "  " + order.optString("time"));
        return view;
    }
}
