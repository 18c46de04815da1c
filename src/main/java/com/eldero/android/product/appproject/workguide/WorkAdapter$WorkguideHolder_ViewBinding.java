/*
 * Butter Knife binding for WorkAdapter.WorkguideHolder: the constructor finds the two required
 * TextViews in the row view and stores them in the holder, and unbind nulls them again. unbind may
 * run once; a second call finds target null and throws IllegalStateException.
 */
package com.eldero.android.product.appproject.workguide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkAdapter$WorkguideHolder_ViewBinding implements Unbinder {
    private WorkAdapter.WorkguideHolder target;

    public WorkAdapter$WorkguideHolder_ViewBinding(WorkAdapter.WorkguideHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
        target.applynameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'applynameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkAdapter.WorkguideHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.applynameTv = null;
    }
}
