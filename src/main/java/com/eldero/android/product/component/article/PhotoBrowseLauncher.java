/*
 * Turns a semicolon-separated string of image URLs into a browsable list and opens the photo
 * browser on the tapped image. Entries equal to the separator line image are dropped. The tapped
 * image's position is shifted back by the number of separators before it. The third argument
 * supplies the source and then the title, also split on semicolons.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class PhotoBrowseLauncher {
    private Activity activity;
    private String imageSource;
    private String imageTitle;
    /**
     * Kept between calls, so if imgurl matches no entry the previous value is passed on, which is
     * 0 on the first call.
     */
    private int currentIndex;

    public PhotoBrowseLauncher(Activity activity) {
        this.activity = activity;
    }

    public void showPhotos(String urlList, String imgurl, String typelist) {
        String[] typelists = typelist.split(";");
        if (typelists.length > 0) {
            imageSource = typelists[0];
        }
        if (typelists.length > 1) {
            imageTitle = typelists[1];
        }
        final String[] urlLists = urlList.split(";");
        ArrayList<String> urlIndexList = new ArrayList<>();
        int lineImages = 0;
        for (int i = 0; i < urlLists.length; i++) {
            if (!"file:///android_asset/images/line.png".equals(urlLists[i])) {
                urlIndexList.add(urlLists[i]);
            } else {
                lineImages++;
            }
            if (imgurl.equals(urlLists[i])) {
                if (lineImages > 0) {
                    // Example: for "a;<separator>;b" with imgurl b, i is 2 and one separator came
                    // before it, so the index is 1.
                    currentIndex = i - lineImages; //前面有分隔图片，不算在图片个数里
                } else {
                    currentIndex = i; //没有分隔图片，图片个数就是list的位置数
                }
            }
        }
        PhotoBrowseActivity.start(activity, urlIndexList, imageTitle, imageSource, currentIndex);
    }
}
