/*
 * Binds the address JSONObjects to shop_place_item rows: name and phone on one line, and the full
 * address with its postcode on the other.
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

/** The user's delivery addresses (JSONObject rows of shop_placelist.do). */
public class ShopPlaceAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Held by reference; it is the same list PlaceListHandler clears and refills before notifying.
     */
    private final ArrayList places;

    public ShopPlaceAdapter(Activity activity, ArrayList places) {
        this.activity = activity;
        this.places = places;
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row gets both texts set again, so nothing from an earlier address remains.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.shop_place_item, parent, false);
        // Province, city, district and street run together with no separator, followed by two
        // spaces, 邮编 and the postcode. A missing key adds "".
        JSONObject place = (JSONObject) places.get(position);
        ((TextView) view.findViewById(R.id.shop_place_name)).setText(
                place.optString("name") + "  " + place.optString("phone"));
        ((TextView) view.findViewById(R.id.shop_place_address)).setText(place.optString("province")
                + place.optString("city") + place.optString("district") + place.optString("street")
                + "  邮编 " + place.optString("postcode"));
        return view;
    }
}
