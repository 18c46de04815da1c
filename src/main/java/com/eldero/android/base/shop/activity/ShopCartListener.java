/*
 * Adds the shown product to the cart of the user given by ShopBuyListener.openId, which also sends
 * a signed-out user to the login screen.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.eldero.android.base.shop.model.ShopService;
import com.eldero.util.ToastUtil;

/** 加入购物车: adds one of the product to the signed-in user's cart on the server and shows its answer. */
class ShopCartListener implements View.OnClickListener {
    private final ShopContent activity;

    ShopCartListener(ShopContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String openId = ShopBuyListener.openId(activity);
        if (openId == null) {
            return;
        }
        // A fresh ShopService and an inline main-looper callback. The callback returns true,
        // marking the message handled, and toasts the message whether arg1 says success or not.
        new ShopService(activity).addToCart(new Handler(Looper.getMainLooper(), msg -> {
            ToastUtil.getInstance().show((String) msg.obj, activity);
            return true;
        }), openId, activity.shopEntity.getId());
    }
}
