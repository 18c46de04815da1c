/*
 * Opens ShopSubmit for the shown product only when openId finds a signed-in user. Otherwise openId
 * has already started the login screen, and the click does nothing more.
 */
package com.eldero.android.base.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldero.util.ActivityHelper;

/** 立即购买: opens the order form for the product, once someone is signed in. */
class ShopBuyListener implements View.OnClickListener {
    private final ShopContent activity;

    ShopBuyListener(ShopContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (openId(activity) != null) {
            // The product goes as a Serializable extra keyed "entity".
            activity.startActivity(new Intent(activity, ShopSubmit.class).putExtra("entity", activity.shopEntity));
        }
    }

    /**
     * The shop's user: the signed-in user read on resume (its login id), kept in prefs "hongze" as openId for
     * the shop's other screens. Null, with the login screen opened, when nobody is signed in.
     */
    static String openId(ShopContent activity) {
        if (activity.userInfo == null) {
            new ActivityHelper().startLogin(activity);
            return null;
        }
        String openId = activity.userInfo.getLoginId();
        // apply writes in the background. This store, made before ShopSubmit opens, is what gives
        // SubmitPayListener an openId to read.
        activity.getSharedPreferences("hongze", Context.MODE_PRIVATE).edit().putString("openId", openId).apply();
        return openId;
    }
}
