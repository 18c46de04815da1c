/*
 * On a long press on an address, asks for confirmation. On 删除, it sends the address's id to
 * ShopService.deletePlace with the screen's refreshHandler, which reloads the list on success.
 */
package com.eldero.android.base.shop.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/** A long press on an address offers to delete it. */
class PlaceLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ShopPlacemanage activity;

    PlaceLongClickListener(ShopPlacemanage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views. E.g. with the add row as one header, position 1
        // is places index 0, and position 0 gives -1.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.places.size()) {
            // The header, or a position past the rows, returns false, leaving the press unconsumed
            // and showing no dialog.
            return false;
        }
        // Final, so the dialog's button lambda can still read this row after the method returns.
        final JSONObject place = (JSONObject) activity.places.get(index);
        new AlertDialog.Builder(activity)
                .setMessage("删除收货地址“" + place.optString("name") + " " + place.optString("street") + "”？")
                .setPositiveButton("删除", (dialog, which) -> activity.shopService.deletePlace(
                        activity.refreshHandler, activity.openId, place.optString("id")))
                .setNegativeButton("取消", null)
                .show();
        // true consumes the long press, so no item click follows it.
        return true;
    }
}
