/*
 * Opens the phone's dialer with the product seller's number.
 */
package com.eldero.android.base.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** 联系卖家: opens the dialer with the seller's phone. */
class ShopContactListener implements View.OnClickListener {
    private final ShopContent activity;

    ShopContactListener(ShopContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number and the user still presses call, so no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.shopEntity.getPhone())));
    }
}
