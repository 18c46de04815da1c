/*
 * Binds the holder's four text entries to views by id from source, throwing if any is absent or
 * not a TextView, and unbind nulls them again. unbind may run only once: it clears target first
 * and throws on a repeated call.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineSingleLayoutAdapter$MyHolder_ViewBinding implements Unbinder {
    private MineSingleLayoutAdapter.MyHolder target;

    @UiThread
    public MineSingleLayoutAdapter$MyHolder_ViewBinding(MineSingleLayoutAdapter.MyHolder target,
            View source) {
        this.target = target;

        target.collectTv = Utils.findRequiredViewAsType(source, R.id.itme_collect_tv, "field 'collectTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.itme_message_tv, "field 'messageTv'", TextView.class);
        target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.item_feedback_tv, "field 'feedbackTv'", TextView.class);
        target.helpTv = Utils.findRequiredViewAsType(source, R.id.item_help_tv, "field 'helpTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MineSingleLayoutAdapter.MyHolder target = this.target;
        // Checked before any field is touched, so a second unbind fails without side effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectTv = null;
        target.messageTv = null;
        target.feedbackTv = null;
        target.helpTv = null;
    }
}
