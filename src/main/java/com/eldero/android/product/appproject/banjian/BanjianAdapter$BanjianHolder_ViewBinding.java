/*
 * Fills BanjianHolder's four view fields from one row's root view and clears them again. This
 * covers the three TextViews and the JmRoundTextView status badge. A missing id or a view of the
 * wrong class makes the constructor throw. unbind clears its own target reference before nulling
 * the fields, so it may run only once; a second call throws IllegalStateException.
 */
package com.eldero.android.product.appproject.banjian;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class BanjianAdapter$BanjianHolder_ViewBinding implements Unbinder {
    private BanjianAdapter.BanjianHolder target;

    public BanjianAdapter$BanjianHolder_ViewBinding(BanjianAdapter.BanjianHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
        target.applynameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'applynameTv'", TextView.class);
        target.applydataTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'applydataTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", JmRoundTextView.class);
    }

    @Override
    public void unbind() {
        BanjianAdapter.BanjianHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.applynameTv = null;
        target.applydataTv = null;
        target.statusTv = null;
    }
}
