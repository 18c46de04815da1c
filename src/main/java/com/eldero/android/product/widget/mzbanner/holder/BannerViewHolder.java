/*
 * MZBannerView calls createView and then onBind with the page index and its data item, once for
 * each instantiated page.
 */
package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page; MZBannerView asks its creator for one per page.
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
