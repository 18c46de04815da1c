// Stand-in for youth banner 1.4 (com.youth.banner.loader.ImageLoader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Image loader whose pages are plain ImageViews. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
