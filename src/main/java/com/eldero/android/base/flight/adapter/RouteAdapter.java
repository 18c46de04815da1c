/*
 * Feeds RouteList's list with one row per FlightDetail. It reuses recycled rows and fills in the
 * flight number, the planned time span and the take-off state through the route-word getters.
 */
package com.eldero.android.base.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.flight.data.FlightDetail;
import com.eldero.android.product.R;

import java.util.List;

/** The flights of a route: number, planned take-off and landing times, take-off state. */
public class RouteAdapter extends BaseAdapter {

    private final Context context;
    private final List<FlightDetail> routes;

    public RouteAdapter(Context context, List<FlightDetail> routes) {
        this.context = context;
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public FlightDetail getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the flight.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.flight_route_item, parent, false);
        }
        FlightDetail route = routes.get(position);
        ((TextView) view.findViewById(R.id.route_no)).setText(route.getFlightNo());
        ((TextView) view.findViewById(R.id.route_time)).setText(route.getTakeTimeplan() + " - " + route.getArriveTimeplan());
        ((TextView) view.findViewById(R.id.route_state)).setText(route.getTakeNewstate());
        return view;
    }
}
