/*
 * Decodes image files at a reduced power-of-two sample size and writes bitmaps to files. getBitmap
 * makes two decode passes: the first reads only the dimensions, and the second decodes pixels with
 * the computed inSampleSize. save creates the parent directory before compressing.
 */
package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片读取与保存
 */
public class ImageUtils {

    /** 按不超过maxWidth x maxHeight的采样率读取图片 */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more would still leave a side at or above its
        // limit. For 4000x3000 with limit 1000x1000: 4000/2=2000 and 4000/4=1000 both continue,
        // then 4000/8=500 and 3000/8=375 stop, giving sample 4 and about 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return save(bitmap, new File(path), format);
    }

    /** 按format压缩写入文件（目录不存在时创建） */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        // Fails without writing when the parent directory is missing and cannot be created.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect on lossless formats such as PNG; the result is whatever
            // compress reports.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
