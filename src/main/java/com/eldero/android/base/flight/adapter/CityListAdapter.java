/*
 * Feeds the city list: each row shows a city name, and its letter header is shown only where the
 * sort letter changes from the row above. This only groups cities if the list is already ordered
 * by sort letter.
 */
package com.eldero.android.base.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.flight.data.CityItem;
import com.eldero.android.product.R;

import java.util.List;

/** The sorted cities, each letter's first row headed by the letter. */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CityItem> cities;

    public CityListAdapter(Context context, List<CityItem> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityItem getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.flight_city_item, parent, false);
        }
        CityItem city = cities.get(position);
        TextView letter = (TextView) view.findViewById(R.id.city_letter);
        // Rows with letters A, A, B show headers at 0 and 2; position 0 always does, as there is
        // no row above it.
        boolean first = position == 0 || !city.getSortLetter().equals(cities.get(position - 1).getSortLetter());
        // Recycled rows keep their old visibility, so it is set both ways on every call.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(city.getSortLetter());
        ((TextView) view.findViewById(R.id.city_name)).setText(city.getName());
        return view;
    }
}
