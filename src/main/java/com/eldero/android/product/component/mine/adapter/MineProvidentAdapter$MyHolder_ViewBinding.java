/*
 * Binds the holder's three clickable rows and their three value labels by id from source. Each
 * lookup throws if the view is absent or not of the stated type, so the layout must supply all six
 * ids. unbind nulls all six fields and then refuses a second call.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineProvidentAdapter$MyHolder_ViewBinding implements Unbinder {
    private MineProvidentAdapter.MyHolder target;

    @UiThread
    public MineProvidentAdapter$MyHolder_ViewBinding(MineProvidentAdapter.MyHolder target,
            View source) {
        this.target = target;

        target.providentLl = Utils.findRequiredViewAsType(source, R.id.itme_provident_ll, "field 'providentLl'", LinearLayout.class);
        target.providentMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_provident_money_tv, "field 'providentMoneyTv'", TextView.class);
        target.socialSecurityLl = Utils.findRequiredViewAsType(source, R.id.itme_social_security_ll, "field 'socialSecurityLl'", LinearLayout.class);
        target.socialSecurityMouthTv = Utils.findRequiredViewAsType(source, R.id.item_social_security_mouth_tv, "field 'socialSecurityMouthTv'", TextView.class);
        target.taxLl = Utils.findRequiredViewAsType(source, R.id.itme_tax_ll, "field 'taxLl'", LinearLayout.class);
        target.taxMouthTv = Utils.findRequiredViewAsType(source, R.id.item_tax_mouth_tv, "field 'taxMouthTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MineProvidentAdapter.MyHolder target = this.target;
        // A null target shows unbind already ran, so the second call throws IllegalStateException
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.providentLl = null;
        target.providentMoneyTv = null;
        target.socialSecurityLl = null;
        target.socialSecurityMouthTv = null;
        target.taxLl = null;
        target.taxMouthTv = null;
    }
}
