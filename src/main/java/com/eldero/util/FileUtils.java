/*
 * Thin pass-throughs to the product's complat utilities: one resolves a picked content Uri to a
 * File, the other turns a URL into a file name.
 */
package com.eldero.util;

import android.content.Context;
import android.net.Uri;

import com.eldero.android.complat.utils.EncryptUtil;

import java.io.File;

/** Files for the old screens: a picked item's file, and a file name for a URL. */
public class FileUtils {

    public static File getFileFromUri(Context context, Uri uri) {
        return com.eldero.android.complat.utils.FileUtils.getFileByUri(context, uri);
    }

    /** A name that is the same for the same URL and safe in a file system. */
    public static String toFileName(String url) {
        // The name comes only from the URL through EncryptUtil.encrypt; nothing here adds a folder
        // or an extension.
        return EncryptUtil.encrypt(url);
    }
}
