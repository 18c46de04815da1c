/*
 * Binds the fragment's single RecyclerView field to R.id.mine_rv on construction and clears it in
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.eldero.android.product.component.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineNewFragment_ViewBinding implements Unbinder {
    private MineNewFragment target;

    public MineNewFragment_ViewBinding(MineNewFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mineRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        MineNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineRv = null;

    }
}
