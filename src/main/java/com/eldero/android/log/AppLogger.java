/*
 * Logs each message to logcat and appends it to app.log in the cache directory, and clear deletes
 * that file. Both methods are synchronized on the class, so appends and deletes never interleave.
 * Both skip the file when BaseApplication has no instance yet.
 */
package com.eldero.android.log;

import android.util.Log;

import com.eldero.android.complat.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 应用日志：写到logcat，并记入应用缓存目录的 app.log；注销时clear清除
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    /** priority为android.util.Log的级别，如Log.VERBOSE(2) */
    public static synchronized void log(String msg, int priority) {
        // Logcat gets the priority as given, and String.valueOf keeps a null message from
        // throwing.
        Log.println(priority, TAG, String.valueOf(msg));
        File file = logFile();
        if (file == null) {
            return;
        }
        // Opens the file in append mode on every call, so the file keeps growing until clear
        // removes it.
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each line holds epoch milliseconds, the priority number and the message, e.g.
            // "<millis> 3 hello"; a write failure only produces a warning in logcat.
            writer.write(System.currentTimeMillis() + " " + priority + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "write failed", e);
        }
    }

    /** 删除记下的日志 */
    public static synchronized void clear() {
        File file = logFile();
        // A missing file counts as already cleared; only a delete that fails produces a warning.
        if (file != null && file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    private static File logFile() {
        return BaseApplication.getInstance() == null ? null
                : new File(BaseApplication.getInstance().getCacheDir(), "app.log");
    }
}
