package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * Looks up moreTv in the item view, and the lookup throws if the id is absent or is not a
 * TextView. unbind clears the field and may run only once.
 */
public class MineCollectTopAdapter$TopHolder_ViewBinding implements Unbinder {
    private MineCollectTopAdapter.TopHolder target;

    @UiThread
    public MineCollectTopAdapter$TopHolder_ViewBinding(MineCollectTopAdapter.TopHolder target, View source) {
        this.target = target;

        target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCollectTopAdapter.TopHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreTv = null;
    }
}
