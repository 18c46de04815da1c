/*
 * Opens one post in MicroBlogContent and checks that its text is rendered in the WebView at the
 * font size chosen in settings, and that sharing keeps the post's picture. The font choice is read
 * from SPUtils when the page is built, so it is written before the screen starts. The share icon
 * opens a dialog and writes the picture into the weibo folder under SDCARD_ROOT, named by
 * FileUtils.toFileName plus .png, while the image loader's memory cache holds the bitmap.
 */
package com.eldero.android.base.microBlog;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.eldero.android.base.microBlog.activity.MicroBlogContent;
import com.eldero.android.base.microBlog.model.MicroBlogEntity;
import com.eldero.android.common.config.AppConstants;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;
import com.eldero.util.AppConfig;
import com.eldero.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MicroBlogTest {

    @Test
    public void postShowsInTheChosenSizeAndItsPictureIsKeptForSharing() throws Exception {
        AppScreen.server();
        SPUtils.getInstance().put("font_pos", 0); // 大, as the product's settings keep it
        String picture = "http://demo.portal.example/files/weibo1.png";
        MicroBlogEntity post = new MicroBlogEntity("市政务服务中心", "2026-12-15 09:30",
                "冬季供暖服务热线开通，详情见 http://demo.portal.example/files/about.html",
                new ArrayList<>(Arrays.asList(picture)));
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), MicroBlogContent.class)
                .putExtra("microBlogEntity", post)).get();

        WebView page = screen.findViewById(R.id.blog_content);
        // The page is given as HTML data, read as the last data loaded with a base URL.
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("冬季供暖服务热线开通"));
        // Only the large size appears in the page's style, so the stored position 0 maps to
        // FONT_SIZE_LARGE.
        assertTrue(html.contains("size: " + AppConstants.FONT_SIZE_LARGE));
        assertFalse(html.contains("size: " + AppConstants.FONT_SIZE_MEDIUM));
        assertTrue(screen.findViewById(R.id.share_icon).isShown());

        screen.findViewById(R.id.share_icon).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        File kept = new File(AppConfig.SDCARD_ROOT + "weibo/", FileUtils.toFileName(picture) + ".png");
        // The file is written in the background, so its existence is polled rather than checked
        // once.
        assertTrue(AppScreen.waitFor(kept::exists));
        // The picture was loaded through ImageLoader, so its bitmap is also in the memory cache
        // under the same URI.
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(picture,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());

        AppScreen.click(screen, "关闭");
        // 关闭 finishes the screen directly, without a further dialog.
        assertTrue(screen.isFinishing());
    }
}
