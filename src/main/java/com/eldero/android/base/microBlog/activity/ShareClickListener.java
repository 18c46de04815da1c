/*
 * Gathers the share's parts from the screen's MicroBlogEntity and hands them to ShareHelper: the
 * author as title, the text, a link pulled from the text and an optional picture file.
 */
package com.eldero.android.base.microBlog.activity;

import android.view.View;

import com.eldero.android.base.microBlog.model.MicroBlogEntity;
import com.eldero.android.product.share.ShareHelper;
import com.eldero.util.FileUtils;

import java.io.File;

/**
 * 分享: shares the post through the product's ShareHelper, with the link in its text and its first
 * picture, kept under the picture folder by cacheImage (shared once it is there).
 */
class ShareClickListener implements View.OnClickListener {
    private final MicroBlogContent screen;

    ShareClickListener(MicroBlogContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        MicroBlogEntity entity = screen.blogEntity;
        String imagePath = null;
        if (!entity.getPictures().isEmpty()) {
            String picture = entity.getPictures().get(0);
            // The path checked below is the file named by FileUtils.toFileName of the URL plus
            // ".png" under imageCacheDir.
            screen.cacheImage(picture);
            File file = new File(screen.imageCacheDir, FileUtils.toFileName(picture) + ".png");
            // The picture goes only if the file is there when this check runs; otherwise the share
            // carries no image.
            imagePath = file.exists() ? file.getPath() : null;
        }
        String url = screen.extractUrl(entity.getText());
        new ShareHelper(screen).share(entity.getName(), entity.getText(),
                url.startsWith("http://") ? url : null, imagePath, null);
    }
}
