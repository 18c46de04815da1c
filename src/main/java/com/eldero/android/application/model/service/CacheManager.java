/*
 * Measures and empties the app's internal cache directory, and the external one when it exists,
 * reporting to the handler given at construction. measure walks every file recursively and sends
 * MSG_SIZE with the byte total. clear deletes everything inside the folders but keeps the folders
 * themselves, then sends MSG_CLEARED. Both run on the calling thread, which is why CacheClearTask
 * calls clear from a worker thread.
 */
package com.eldero.android.application.model.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.utils.AppUtils;

import java.io.File;

/**
 * Known by its name and its callers only (SettingActivity, CacheClearTask); written in its plainest
 * form. The app's own cache folders (internal and external cache directories, where the image loaders
 * keep their files): measures them and empties them, reporting to the handler.
 */
public class CacheManager {
    /** obj: the size in bytes (Long). */
    public static final int MSG_SIZE = 1;
    /**
     * Sent with no obj once clear has walked every folder.
     */
    public static final int MSG_CLEARED = 2;
    private final Handler handler;

    public CacheManager(Handler handler) {
        this.handler = handler;
    }

    /** Sends the size of the cache folders. */
    public void measure() {
        long size = 0;
        for (File folder : folders()) {
            size += sizeOf(folder);
        }
        // The long total is autoboxed to a Long as obj. For example, a 1000-byte file and a
        // 500-byte file in a subfolder give 1500.
        handler.sendMessage(Message.obtain(handler, MSG_SIZE, size));
    }

    /** Deletes what the cache folders hold, then says so. */
    public void clear() {
        for (File folder : folders()) {
            // listFiles returns null when the folder is missing or unreadable, and that folder is
            // then skipped.
            File[] children = folder.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        handler.sendEmptyMessage(MSG_CLEARED);
    }

    private static File[] folders() {
        Context context = AppUtils.getApp();
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and only the
        // internal folder is returned then.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, so its length is counted. A directory
            // instead adds the sizes of its children.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory. Its
        // result is ignored, so MSG_CLEARED is sent even when some files remain.
        file.delete();
    }
}
