/*
 * Runs one picture download on its own thread, since loadImageSync blocks until the image is
 * fetched. The shared loader is set up once through imageLoader, then the bitmap is written to the
 * screen's picture folder. A failed fetch writes nothing.
 */
package com.eldero.android.base.microBlog.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.eldero.android.complat.http.HttpConfig;
import com.eldero.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Fetches a post picture through Universal-Image-Loader (so it lands in its memory cache) and keeps it as a PNG in the picture folder. */
class ImageDownloadThread extends Thread {
    private final MicroBlogContent screen;
    private final String url;

    ImageDownloadThread(MicroBlogContent screen, String url) {
        this.screen = screen;
        this.url = url;
    }

    @Override
    public void run() {
        Bitmap bitmap = imageLoader(screen).loadImageSync(url);
        if (bitmap == null) {
            return;
        }
        // The file name comes from the URL through FileUtils.toFileName, with .png added since the
        // bitmap is always written as PNG.
        File file = new File(screen.imageCacheDir, FileUtils.toFileName(url) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; the stream is closed even when writing fails, though
            // a partial file may be left.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The image loader, set up on first use: pictures kept in memory, fetched through the app's host
     * setting (app.server) like every other request.
     */
    static synchronized ImageLoader imageLoader(Context context) {
        // Static and synchronized, so two threads cannot both initialise. The first caller's
        // settings stay for the life of the process, and using the application context keeps no
        // screen alive.
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build())
                    .imageDownloader(new BaseImageDownloader(context.getApplicationContext()) {
                        @Override
                        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                            return super.getStreamFromNetwork(HttpConfig.getInstance().resolve(imageUri), extra);
                        }
                    })
                    .build());
        }
        return loader;
    }
}
