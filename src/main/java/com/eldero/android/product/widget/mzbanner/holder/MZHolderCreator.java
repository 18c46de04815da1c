/*
 * Called for every instantiated page, so each page gets a new holder.
 */
package com.eldero.android.product.widget.mzbanner.holder;

/**
 * Gives MZBannerView a new holder for each page.
 */
public interface MZHolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
