/*
 * Locates, tests and deletes files, resolves storage directories, and turns Uris into File
 * objects. Path-based methods go through getFileByPath, so a null or empty path becomes a null
 * File and each check on it reports false. Directory lookups return null or an empty string when
 * storage is unavailable instead of throwing. getFileByUri copies content-scheme data into the
 * cache directory so callers get a local path.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与存储目录
 */
public class FileUtils {

    public static File getFileByPath(String path) {
        return StringUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** 删除文件，不存在也算成功 */
    public static boolean deleteFile(String path) {
        File file = getFileByPath(path);
        // Returns true when nothing exists at the path. A directory is never deleted and yields
        // false, as does a delete that fails.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /** 外部存储的公共目录（如Environment.DIRECTORY_PICTURES），不存在则创建；不可用时为null */
    public static File getStorageDir(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        // mkdirs runs only when the path is not already a directory; if it names a regular file or
        // cannot be created, the result is null.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) ? dir : null;
    }

    /** getStorageDir的路径；不可用时为空串 */
    public static String getStoragePath(String type) {
        File dir = getStorageDir(type);
        return dir == null ? "" : dir.getPath();
    }

    /** 本应用在外部存储的私有目录（getExternalFilesDir）路径；不可用时为空串 */
    public static String getExternalDirPath(String type) {
        File dir = AppUtils.getApp().getExternalFilesDir(type);
        return dir == null ? "" : dir.getPath();
    }

    /** Uri对应的文件：file://直接取路径，content://复制到缓存目录后返回副本 */
    public static File getFileByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // A file-scheme Uri is used in place, with no copy.
            return new File(uri.getPath());
        }
        // The extension comes from the content's MIME type; when no extension is known, the copy
        // is named without one.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // The millisecond timestamp keeps successive copies apart, giving names like
        // uri_<millis>.jpg.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // A null stream from the resolver skips the loop and leaves an empty file; a read
            // result of 0 or -1 ends copying.
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The partial copy is deleted, and the File returned below then refers to a file that
            // does not exist.
            file.delete();
        }
        return file;
    }
}
