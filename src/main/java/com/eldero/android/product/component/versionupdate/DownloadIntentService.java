/*
 * Downloads an APK from a URL passed in an intent, shows its progress in a notification, and opens
 * the system installer when the file is done. Only ACTION_DOWNLOAD intents are handled.
 * onHandleIntent creates the notifier and the expected file path, posts a notification at 0 %,
 * then starts the download. The download callbacks keep updating that same notification and remove
 * it on success or failure. A finished file goes to the installer only if it parses as a package
 * with this app's package name. notifier and apkPath are fields because the callbacks read them
 * after onHandleIntent has set them.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;

import java.io.File;

public class DownloadIntentService extends IntentService {

    /**
     * Created anew for each download request in onHandleIntent; the callbacks in downloadApk use
     * it, so it has to be set before downloadApk runs.
     */
    private UpdateNotifier notifier;

    /**
     * Downloads storage path plus the app name and ".apk"; onProgress reads it again to rebuild
     * the notification's tap intent.
     */
    private String apkPath;


    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent or any other action does nothing.
            if (ACTION_DOWNLOAD.equals(action)) {
                // The URL comes from the "downloadUrl" string extra and is handed to downloadApk
                // as-is.
                String downloadUrl = intent.getStringExtra("downloadUrl");
                notifier = new UpdateNotifier(this);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Uses the same DIRECTORY_DOWNLOADS type and the same app-name file name that
                // downloadApk gives HttpUtils.
                apkPath = FileUtils.getStorageDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + getString(R.string.app_name) + ".apk";
                installIntent.setDataAndType(Uri.parse(apkPath), "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(this,0,installIntent,0);
                // Posts the notification at progress 0 before the download starts. UpdateNotifier
                // always uses notification id 0, so each later show call replaces this one.
                notifier.show("更新提示", "版本更新", 0, pendingIntent);
                downloadApk(downloadUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    // 下载
    private void downloadApk(String url) {
        HttpUtils.download(url)
                .setSaveDir(FileUtils.getStoragePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(getString(R.string.app_name) + ".apk")
                .execute(new DownloadCallBack<File>() {
                    @Override
                    public void onProgress(int progress, long total) {
                        // Every progress event rebuilds the tap intent and reposts the whole
                        // notification. UpdateNotifier shows a progress value of 100 or more as
                        // finished text instead of a bar.
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(Uri.parse(apkPath), "application/vnd.android.package-archive");
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, installIntent, 0);
                        notifier.show("更新提示", "版本更新", progress, pendingIntent);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The notification is removed before the file is checked, so it also goes
                        // away when the file is rejected.
                        notifier.cancel();
                        if (!isUpdateOfThisApp(file)) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Needed because the activity is started from a service, which has no
                        // activity task to launch into.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = null;
                        //判断是否是AndroidN以及更高的版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String packageName = getPackageName();
                            uri = FileProvider.getUriForFile(DownloadIntentService.this, packageName + ".fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(int statusCode, String error_msg) {
                        // The progress notification goes; the user is told the download failed.
                        notifier.cancel();
                        ToastUtil.show("下载失败");
                    }
                });
    }


    // 检查下载的安装包是否为本应用的更新包（签名由系统安装程序校验）
    private boolean isUpdateOfThisApp(File file) {
        // A null or missing file counts as "not an update", so no installer opens.
        if (file == null || !file.exists()) {
            return false;
        }
        // Parses the archive's manifest without installing it; a null result means the file could
        // not be read as a package.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    // 定义Action常量
    public static final String ACTION_DOWNLOAD = "intentservice.action.download";


}
