/*
 * Receives image URLs and taps from page scripts and opens the photo browser at the tapped image.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class ImageJsInterface {
    private Activity activity;
    private String[] imageUrls;

    public ImageJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String img) {
        //打开查看图片的Activity
        ArrayList<String> urls = new ArrayList<>();
        int index = 0;
        // With a known list, the browser opens at the tapped URL's position; no match keeps index
        // 0, and duplicate URLs resolve to the last match.
        if (imageUrls != null && imageUrls.length > 0) {
            for (int i = 0; i < imageUrls.length; i++) {
                urls.add(imageUrls[i]);
                if (img.equals(imageUrls[i])) {
                    index = i;
                }
            }
            PhotoBrowseActivity.start(activity, urls, "", "", index);
        } else {
            urls.add(img);
            PhotoBrowseActivity.start(activity, urls, "", "", 0);
        }
    }

    @JavascriptInterface
    public void setImages(String img) {
        // String.split drops trailing empty strings, so "a.png,b.png," gives two entries.
        imageUrls = img.split(",");
    }
}
