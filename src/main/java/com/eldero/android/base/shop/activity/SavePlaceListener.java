/*
 * Reads the address form into ShopAddPlace's value fields, with text trimmed and the three region
 * spinners' selections turned to strings. It then posts them with the stored openId to
 * ShopService.savePlace.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;
import android.widget.Spinner;

import com.eldero.android.product.R;

/** 保存: the form's fields to the server as an address of the shop's user; AddPlaceHandler hears the outcome. */
class SavePlaceListener implements View.OnClickListener {
    private final ShopAddPlace activity;

    SavePlaceListener(ShopAddPlace activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a name of only spaces is sent as an empty string.
        activity.nameValue = activity.nameEdit.getText().toString().trim();
        activity.phoneValue = activity.phoneEdit.getText().toString().trim();
        activity.provinceValue = selected(R.id.shopaddplace_province);
        activity.cityValue = selected(R.id.shopaddplace_city);
        activity.districtValue = selected(R.id.shopaddplace_district);
        activity.addressValue = activity.detailEdit.getText().toString().trim();
        activity.postcodeValue = activity.postcodeEdit.getText().toString().trim();
        // The values are also left in the activity's fields, which therefore hold what was last
        // sent. The answer goes to activity.handler.
        activity.shopService.savePlace(activity.handler, activity.openId, activity.nameValue, activity.phoneValue,
                activity.provinceValue, activity.cityValue, activity.districtValue, activity.addressValue,
                activity.postcodeValue);
    }

    /**
     * Gives the spinner's selected item as text. getSelectedItem is null when the spinner has no
     * items or no selection, and that becomes "".
     */
    private String selected(int spinnerId) {
        Object item = ((Spinner) activity.findViewById(spinnerId)).getSelectedItem();
        return item == null ? "" : item.toString();
    }
}
