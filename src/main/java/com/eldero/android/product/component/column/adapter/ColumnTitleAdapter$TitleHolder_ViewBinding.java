/*
 * Connects the two TextViews of a ColumnTitleAdapter.TitleHolder to their views in the item
 * layout. The constructor looks up column_title_tv and tv_more in the source view and assigns
 * them, and unbind clears both fields. A second unbind call throws IllegalStateException.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    private ColumnTitleAdapter.TitleHolder target;

    public ColumnTitleAdapter$TitleHolder_ViewBinding(ColumnTitleAdapter.TitleHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    public void unbind() {
        ColumnTitleAdapter.TitleHolder target = this.target;
        // target is cleared on the first unbind, so it being null marks a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tv_more = null;
    }
}
