/*
 * Shows a place-list answer from ShopService in ShopPlacemanage. First the loading views are
 * swapped for the list. Then, on success, the activity's places are replaced and its adapter is
 * created or refreshed; on failure, the server's message is toasted.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.shop.adapter.ShopPlaceAdapter;
import com.eldero.util.ToastUtil;

import java.util.ArrayList;

/** The user's addresses: shown under the add row once they come; the loading view goes. */
class PlaceListHandler extends Handler {
    private final ShopPlacemanage activity;

    PlaceListHandler(ShopPlacemanage activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Swapped on every answer, so even a failed load leaves the list visible with its earlier
        // rows.
        activity.loadingBar.setVisibility(View.GONE);
        activity.rootLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        if (msg.arg1 != 1) {
            ToastUtil.getInstance().show((String) msg.obj, activity);
            return;
        }
        // Cleared first because each answer is the whole list, so an address deleted on the server
        // disappears on the reload that PlaceRefreshHandler asks for.
        activity.places.clear();
        activity.places.addAll((ArrayList) msg.obj);
        // The adapter shares the places list, so after the first answer a notify is enough.
        if (activity.placeAdapter == null) {
            activity.placeAdapter = new ShopPlaceAdapter(activity, activity.places);
            activity.listView.setAdapter(activity.placeAdapter);
        } else {
            activity.placeAdapter.notifyDataSetChanged();
        }
    }
}
