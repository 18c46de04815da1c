/*
 * Connects an OnePicHolder to the views of its inflated row. The constructor looks up the title,
 * time, source and image views by id under source and assigns them to the holder's package-visible
 * fields, and unbind later sets those fields back to null. Each lookup throws if the id is absent
 * or the view is not of the requested class, naming the quoted field in the message.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListOldAdapter$OnePicHolder_ViewBinding implements Unbinder {
    private InfoListOldAdapter.OnePicHolder target;

    public InfoListOldAdapter$OnePicHolder_ViewBinding(InfoListOldAdapter.OnePicHolder target,
                                                       View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
        target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        InfoListOldAdapter.OnePicHolder target = this.target;
        // Unbinding works only once: target is nulled before the fields are cleared, so any second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.timeTv = null;
        target.sourceTv = null;
        target.mImageView = null;
    }
}
