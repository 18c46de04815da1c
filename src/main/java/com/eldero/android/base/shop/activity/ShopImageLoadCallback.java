/*
 * A Glide listener for the product picture. When loading fails, it puts the placeholder drawable
 * into the ImageView itself. A successful load is left to Glide, and the constructor keeps
 * nothing.
 */
package com.eldero.android.base.shop.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.product.R;

/** The product picture's outcome: when it cannot be loaded the placeholder takes its place. */
class ShopImageLoadCallback implements RequestListener<Drawable> {

    ShopImageLoadCallback(ShopContent activity) {
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Only an ImageView target exposes a view to set. For any other target, false lets Glide
        // run its own failure handling.
        if (target instanceof ImageViewTarget) {
            ImageView view = ((ImageViewTarget<Drawable>) target).getView();
            view.setImageResource(R.drawable.shop_product_placeholder);
            // true tells Glide the failure is handled, so Glide does not set its own error
            // drawable over the placeholder.
            return true;
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // false lets Glide put the loaded picture into the target as usual.
        return false;
    }
}
