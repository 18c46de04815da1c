/*
 * Wraps a context to post and remove a single notification with id 0, used to show download
 * progress. On Android O and later the constructor registers a low-importance channel named after
 * the app, with vibration off. show rebuilds the whole notification each time, with a progress bar
 * or finished text and the given tap intent. Because the id is fixed, each show replaces the
 * previous notification, and cancel removes it.
 */
package com.eldero.android.product.component.versionupdate;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

public class UpdateNotifier extends ContextWrapper {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Context context;
    /**
     * Read from the notity_id string resource. On O and later the builder must use the same id
     * that createChannel registered, or the notification has no channel.
     */
    public String channelId = "";
    private String channelName = "";

    public UpdateNotifier(Context base) {
        super(base);
        context = base;
        channelName = context.getResources().getString(R.string.app_name);
        channelId = context.getResources().getString(R.string.notity_id);
        // Channels exist only from API 26. On older versions buildNotification sets a low priority
        // on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel mChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(false);
        // Together with enableVibration(false), the one-element zero pattern keeps the frequent
        // progress reposts from vibrating.
        mChannel.setVibrationPattern(new long[]{0});
        getNotificationManager().createNotificationChannel(mChannel);
    }

    private NotificationCompat.Builder buildNotification(String title, String content, final int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder compatBuilder ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            compatBuilder = new NotificationCompat.Builder(getApplicationContext(),channelId);
        } else {
            compatBuilder = new NotificationCompat.Builder(getApplicationContext());
            compatBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        }
        compatBuilder.setContentTitle(title);
        compatBuilder.setContentText(content);
        compatBuilder.setSmallIcon(R.mipmap.ic_logo);
        compatBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_logo));
        // Values 0 to 99 draw a determinate bar out of 100; for example, 42 fills 42 %. Negative
        // values and 100 or more clear the bar and replace the content text with the finished
        // text.
        if (progress >= 0 && progress < 100) {
            compatBuilder.setProgress(100, progress, false);
        } else {
            compatBuilder.setProgress(0, 0, false);
            compatBuilder.setContentText("下载完成");
        }
        // Tapping does not remove the notification; only cancel, or a show with new content,
        // changes it.
        compatBuilder.setAutoCancel(false);
        compatBuilder.setWhen(System.currentTimeMillis()); // 设置时间信息。
        compatBuilder.setContentIntent(pendingIntent);
        return compatBuilder;
    }

    /*
    *获取NotificationManager
    */
    private NotificationManager getNotificationManager() {
        // Fetched on first use and cached, so createChannel, show and cancel all share one
        // manager.
        if(notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /*
    * 取消通知
    */
    public void cancel() {
        // Removes the notification with id 0, the only id that show posts.
        getNotificationManager().cancel(0);
    }

    /*
    * 显示通知
    */
    public void show(String title, String content, int progress, PendingIntent pendingIntent) {
        builder = buildNotification(title, content, progress, pendingIntent);
        getNotificationManager().notify(0,builder.build());
    }
}
