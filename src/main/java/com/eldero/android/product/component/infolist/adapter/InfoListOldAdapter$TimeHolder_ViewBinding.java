/*
 * Does the same wiring for a TimeHolder, which has only the title, time and source text views: the
 * constructor fills those three fields from views found by id under source, and unbind nulls them.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListOldAdapter$TimeHolder_ViewBinding implements Unbinder {
    private InfoListOldAdapter.TimeHolder target;

    public InfoListOldAdapter$TimeHolder_ViewBinding(InfoListOldAdapter.TimeHolder target,
                                                     View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
        target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoListOldAdapter.TimeHolder target = this.target;
        // A second unbind finds target already null and throws, because the field is cleared
        // before the holder's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.timeTv = null;
        target.sourceTv = null;
    }
}
