/*
 * Holds the external-storage folder the old screens write under. A default is set at class load,
 * and init replaces it with one named after the app's package and creates it on disk.
 */
package com.eldero.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The old application's storage root on the external storage. */
public class AppConfig {
    /** The root folder of the app's files, ending in "/". */
    public static String SDCARD_ROOT = rootOf("eldero");

    public static void init(String appPackage, Context context) {
        SDCARD_ROOT = rootOf(appPackage);
        // mkdirs creates any missing parent folders too, and it signals failure by returning false
        // rather than throwing.
        new File(SDCARD_ROOT).mkdirs();
    }

    private static String rootOf(String name) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + name + "/";
    }
}
