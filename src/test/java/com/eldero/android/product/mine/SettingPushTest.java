/*
 * Tests for the settings page, the push switch, feedback, the about page, notification clicks and
 * the app update download. They share account setup and navigation with MineTest and drive the
 * screens through AppScreen. Push results come back as message intents that MessageReceiver
 * handles: it updates the "issetting_pushopen" preference and shows a toast. The download test
 * runs DownloadIntentService on its own thread and watches the notification manager and the
 * started installer intent.
 */
package com.eldero.android.product.mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.receiver.MessageReceiver;
import com.eldero.android.product.component.versionupdate.DownloadIntentService;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import stubserver.StubServer;

import static com.eldero.android.product.run.AppScreen.click;
import static com.eldero.android.product.run.AppScreen.find;
import static com.eldero.android.product.run.AppScreen.nextStarted;
import static com.eldero.android.product.run.AppScreen.start;
import static com.eldero.android.product.run.AppScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SettingPushTest {
    /**
     * Payload of a clicked notification: the message id, which the receipt request sends as
     * infoid, and the page the click opens.
     */
    private static final String CLICK = "{\"id\":\"8001\",\"url\":\"http://demo.portal.example/files/about.html\"}";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SPUtils prefs = SPUtils.getInstance();

    /** Taps the push switch and waits for its wait dialog to close. */
    private static void togglePush(Activity settings) throws Exception {
        // The switch shows a wait dialog until the push service's answer arrives; the helper
        // returns only after that dialog closes.
        settings.findViewById(R.id.push_chooseimg).performClick();
        Dialog wait = getLatestDialog();
        assertTrue(waitFor(() -> !wait.isShowing()));
    }

    private static long receipts(StubServer server) {
        // Counts every logged request to receipt.do, so a test can compare the count before and
        // after a step.
        return server.log.stream().filter(request -> request.contains("receipt.do")).count();
    }

    @Test
    public void settingsStoreFontPicturesPushAndLogOut() throws Exception {
        MineTest.account("set@b.cn", true);
        // Push starts switched on, so the first toggle turns it off.
        prefs.put("issetting_pushopen", true); // as the app's start leaves it
        Activity mine = MineTest.open(AppScreen.main());
        mine.findViewById(R.id.mine_user_setting_iv).performClick();
        ActivityController<? extends Activity> controller = start(nextStarted());
        controller.windowFocusChanged(true);
        Activity settings = controller.get();
        click(settings, "大");
        // Tapping "大" stores font position 0; the default of 1 is used only if nothing was stored,
        // so a missing write fails the check.
        assertEquals(0, prefs.getInt("font_pos", 1)); // the size the article and single-info pages read
        // The picture setting is read first and must flip whatever it was; passing the old value
        // as the default makes a missing write fail.
        boolean noPictures = prefs.getBoolean("issetting_saveflowopen", false);
        settings.findViewById(R.id.saveflow_chooseimg).performClick();
        assertEquals(!noPictures, prefs.getBoolean("issetting_saveflowopen", noPictures));

        togglePush(settings); // off answers through MessageReceiver's "push" event
        // The default true means a missing write also fails this check.
        assertFalse(prefs.getBoolean("issetting_pushopen", true));
        assertEquals("已关闭消息推送", getTextOfLatestToast());
        togglePush(settings);
        assertTrue(prefs.getBoolean("issetting_pushopen", false));
        assertEquals("已开启消息推送", getTextOfLatestToast());

        click(settings, "退出登录");
        MineTest.tap(getLatestDialog(), "确定");
        AppScreen.idle();
        assertTrue(settings.isFinishing());
        // Logging out finishes the settings page and sends the personal center back to its
        // logged-out state.
        assertNotNull(find(mine, "立即登录")); // the personal center follows the "logout" event
    }

    @Test
    public void noLogoutWithoutUserAndFailedPushOffKeepsPush() throws Exception {
        AppScreen.server();
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        prefs.put("issetting_pushopen", true);
        Activity settings = start(new Intent(app, SettingActivity.class)).get();
        // Without a stored user the settings page shows no logout button.
        assertNull(find(settings, "退出登录"));
        // An "unregister" message intent with 1 as its last argument reaches the receiver as a
        // failed switch-off: it toasts the failure and leaves push on.
        new MessageReceiver().onReceive(app, XGPushManager.messageIntent(app, "unregister", null, 1));
        assertEquals("关闭消息推送失败", getTextOfLatestToast());
        assertTrue(prefs.getBoolean("issetting_pushopen", false));
    }

    @Test
    public void feedbackIsSentAndListedOnlyWithContent() throws Exception {
        StubServer server = AppScreen.server();
        click(MineTest.open(AppScreen.main()), "意见反馈");
        Activity feedback = start(nextStarted()).get();
        // The feedback list is loaded from feedbacklist.do when the page opens.
        assertTrue(waitFor(() -> find(feedback, "小区门口路灯已损坏一周。") != null)); // feedbacklist.do
        EditText content = feedback.findViewById(R.id.edittext_comment);
        // A one-character text is rejected: the page toasts and sends nothing, which the request
        // log confirms.
        content.setText("灯");
        click(feedback, "提交");
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        assertFalse(server.log.toString().contains("feedback.do"));
        content.setText("江边路灯不亮");
        click(feedback, "提交");
        assertTrue(waitFor(() -> "反馈成功".equals(getTextOfLatestToast())));
        // The new feedback then shows in the list.
        assertTrue(waitFor(() -> find(feedback, "江边路灯不亮") != null)); // listed; the box is cleared
    }

    @Test
    public void aboutUsShowsItsPageAndGoesBack() throws Exception {
        Activity about = start(new Intent(app, AboutUsActivity.class)).get();
        assertNotNull(find(about, "政务门户"));
        ((ViewGroup) about.findViewById(R.id.top_toolbar)).getChildAt(0).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void notificationClickOpensPageAndSendsReceiptForLoggedInUser() throws Exception {
        StubServer server = AppScreen.server();
        MineTest.account("push@b.cn", true);
        // Sent as a real broadcast so the manifest's receiver picks it up; idling delivers it.
        app.sendBroadcast(XGPushManager.messageIntent(app, "click", CLICK, 0));
        AppScreen.idle();
        Intent page = nextStarted();
        assertEquals("com.eldero.android.jssdklib.intent.WebviewActivity", page.getComponent().getClassName());
        assertEquals("http://demo.portal.example/files/about.html", page.getStringExtra("URL"));
        // A logged-in user's click also sends a receipt carrying the message id.
        assertTrue(waitFor(() -> server.log.get(server.log.size() - 1).contains("infoid=8001")));

        long sent = receipts(server);
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        // Called directly on a new receiver, this time with no stored user.
        new MessageReceiver().onReceive(app, XGPushManager.messageIntent(app, "click", CLICK, 0));
        // Always idles the full ten seconds, so a receipt request would have had time to reach the
        // server.
        waitFor(() -> false);
        assertNotNull(nextStarted()); // the page opens, but no receipt without a user
        assertEquals(sent, receipts(server));
    }

    @Test
    public void downloadServiceLoadsTheFileUnderAProgressNotificationThenOpensTheInstallerOrSaysItFailed() throws Exception {
        AppScreen.server();
        // the public folders under the external storage, as on a device (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "政务门户.apk");
        PackageInfo update = new PackageInfo();
        // Reporting this app's package for the download path makes the file count as an update of
        // the app itself.
        update.packageName = app.getPackageName(); // the file is read as an update of this app
        Shadows.shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), update);
        // FileProvider keeps the roots it resolved first; clearing them makes it resolve this
        // test's folders.
        AppScreen.forgetFileProviderRoots();
        Intent download = new Intent(app, DownloadIntentService.class).setAction(DownloadIntentService.ACTION_DOWNLOAD)
                .putExtra("downloadUrl", "http://demo.portal.example/files/app.apk");
        // onStartCommand hands the intent to the service's worker thread, so the download runs off
        // the main looper.
        Robolectric.buildService(DownloadIntentService.class, download).create().startCommand(0, 1);
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls for up to 500 rounds of 20 ms, about ten seconds, without idling the main looper.
        for (int i = 0; i < 500 && notifications.size() == 0; i++) {
            Thread.sleep(20); // shown on the service's thread; the main looper, which would end it, stays idle
        }
        Notification shown = notifications.getNotification(0);
        // The first notification shows 0 of a maximum of 100.
        assertEquals(0, Shadows.shadowOf(shown).getProgress());
        assertEquals(100, Shadows.shadowOf(shown).getMax());
        assertTrue(waitFor(() -> notifications.size() == 0)); // cancelled once the file is in
        // The saved file must be as long as the one the stub server serves.
        assertEquals(new File("stubs/server/files/app.apk").length(), apk.length());
        Intent installer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer is started from a service, which needs a new task, and it must be granted
        // read access to the file's URI.
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        String address = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1"); // out of reach: the download fails
        try {
            // A second start with startId 2 runs the same download against the unreachable
            // address.
            Robolectric.buildService(DownloadIntentService.class, download).create().startCommand(0, 2);
            for (int i = 0; i < 500 && notifications.size() == 0; i++) {
                Thread.sleep(20);
            }
            assertTrue(waitFor(() -> notifications.size() == 0));
            assertEquals("下载失败", getTextOfLatestToast());
        } finally {
            System.setProperty("app.server", address);
        }
    }
}
