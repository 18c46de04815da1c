/*
 * Wires the card holder's three fields to views in its item layout; the constructor looks each id
 * up in source and throws if a view is absent or of the wrong type. unbind nulls the same fields
 * and clears target, so a second unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class MineCardAdapter$CardHolder_ViewBinding implements Unbinder {
    private MineCardAdapter.CardHolder target;

    @UiThread
    public MineCardAdapter$CardHolder_ViewBinding(MineCardAdapter.CardHolder target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
        target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.card_indicator_container, "field 'indicatorLl'", LinearLayout.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCardAdapter.CardHolder target = this.target;
        // A null target means unbind already ran, and failing loudly stops a repeated clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.indicatorLl = null;
        target.moreTv = null;
    }
}
