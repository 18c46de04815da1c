/*
 * Drives the splash screen under Robolectric against the StubServer from AppScreen.server(). It
 * checks the countdown to MainActivity, the cached splash picture, the denied-permission path,
 * taps on the skip label and the background, and the optional and forced update dialogs. Simulated
 * time on the main looper carries the app across the countdown. AppScreen.nextStarted() hands back
 * the intents the app started, one per call in start order, and null when nothing was started. The
 * helpers share one pattern: launch brings the splash up, counting reads whether the countdown
 * runs, and downloads counts picture requests in the server log.
 */
package com.eldero.android.product.component.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.run.AppScreen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the launcher and waits until splash.do's title is shown. */
    private static Activity launch() throws Exception {
        // The server is brought up and permissions granted before launch; without the grant the
        // app first asks for a permission, as deniedPhoneStateStillCountsDownToMain relies on.
        AppScreen.server();
        AppScreen.grantPermissions();
        Activity splash = AppScreen.launch().get();
        // waitFor returns false if the title never appears, so the assertion fails the launch
        // instead of handing back a half-built screen.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(splash, "数字政务 便民服务") != null));
        return splash;
    }

    private static boolean counting(Activity splash) {
        // The tests take the "跳过" label's presence as the countdown running; the update test
        // asserts it is absent while a dialog waits.
        return AppScreen.find(splash, "跳过") != null;
    }

    private static long downloads(StubServer server) {
        // Comparing this count before and after a launch shows whether the picture was fetched
        // again; the request path ends in .png while the saved file is splash2.jpg.
        return server.log.stream().filter(r -> r.endsWith("/files/splash2.png")).count();
    }

    @Test
    public void splashInfoThenCountdownToMainAndCachedPictureNextStart() throws Exception {
        // Stored before launch so the app reads it when it starts.
        SPUtils.getInstance().put("isFirst", false);
        StubServer server = AppScreen.server();
        Activity splash = launch();
        // The countdown must be visible before simulated time is advanced, or the seconds below
        // would be counted from the wrong moment.
        assertTrue(AppScreen.waitFor(() -> counting(splash))); // hasnew 0
        assertEquals("1", SPUtils.getInstance().getString("login_type", ""));
        // The download lands in the pictures storage directory under splash/; the test waits for
        // the file so the second launch finds it.
        File picture = new File(FileUtils.getStoragePath(Environment.DIRECTORY_PICTURES), "splash/splash2.jpg");
        assertTrue(AppScreen.waitFor(picture::isFile));
        // After 3 simulated seconds nothing has been started yet; 2 more (5 in all) bring
        // MainActivity, so the countdown ends between 3 and 5 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppScreen.nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());

        // Baseline taken before the second launch, so only that launch's requests are compared.
        long before = downloads(server);
        Activity next = launch(); // the same flag and the picture kept: shown, no new download
        ImageView bg = next.findViewById(R.id.splash_bg_iv);
        // Any drawable not created from R.drawable.splash_bg means the kept file is on screen
        // rather than the default background.
        assertTrue(AppScreen.waitFor(() -> bg.getDrawable() != null
                && shadowOf(bg.getDrawable()).getCreatedFromResId() != R.drawable.splash_bg));
        // Half a second of real time plus an idle gives a background download the chance to show
        // up in the log before the count is compared.
        Thread.sleep(500);
        AppScreen.idle();
        assertEquals(before, downloads(server));
        assertTrue(AppScreen.waitFor(() -> counting(next)));
    }

    @Test
    public void deniedPhoneStateStillCountsDownToMain() throws Exception {
        SPUtils.getInstance().put("isFirst", false);
        AppScreen.server();
        // No permissions were granted here, so the activity's last permission request is read back
        // and answered with a denial through the activity's own callback.
        Activity splash = AppScreen.launch().get(); // the permission not held: the app asks for it
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(AppScreen.waitFor(() -> counting(splash)));
        // Five simulated seconds are enough for the whole countdown, as in the first test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipAndLinkTaps() throws Exception {
        SPUtils.getInstance().put("isFirst", false);
        Activity splash = launch();
        assertTrue(AppScreen.waitFor(() -> counting(splash)));
        // Tapping skip starts MainActivity at once, without any time advanced, and finishes the
        // splash.
        AppScreen.click(splash, "跳过");
        assertEquals(MainActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity again = launch();
        // A tap on the background starts two activities in order: WebviewActivity with the link's
        // URL extra first, then MainActivity.
        again.findViewById(R.id.splash_bg_iv).performClick();
        Intent web = AppScreen.nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://demo.portal.example/files/about.html", web.getStringExtra("URL"));
        assertEquals(MainActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionAsksOptionalOrForcedUpdate() throws Exception {
        // The test edits the object the server answers from in place; the finally block puts both
        // version fields back so later tests get the original reply.
        JsonObject version = AppScreen.server().data("version");
        String min = version.get("minversion").getAsString();
        String newest = version.get("newversion").getAsString();
        String apk = version.get("downloadurl").getAsString();
        // Registering a resolver for the view intent of the download URL gives the package manager
        // an activity that can open it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        try {
            // A newest version of 1.7 above the 1.6 the app sends, with the minimum unchanged,
            // gives the optional dialog: cancelable, and the countdown held until it is answered.
            version.addProperty("newversion", "1.7"); // the app sends 1.6
            Activity optional = launch();
            assertTrue(AppScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null));
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shadowOf(asked).isCancelable());
            assertFalse(counting(optional));
            asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppScreen.idle();
            assertTrue(counting(optional)); // declined: the countdown runs on to the main screen
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(MainActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());

            // Raising the minimum to 1.7 too makes the update forced: the dialog cannot be
            // cancelled and has no "取消" button.
            version.addProperty("minversion", "1.7");
            Activity forced = launch();
            // getLatestDialog still returns the first dialog until the new one is shown, so the
            // wait is for a different instance.
            assertTrue(AppScreen.waitFor(() -> ShadowDialog.getLatestDialog() != asked));
            AlertDialog must = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(must).isCancelable());
            assertNull(AppScreen.find(must.getWindow().getDecorView(), "取消"));
            // Accepting starts a view intent whose data is the download URL; five seconds later
            // there is still no countdown and nothing else started.
            must.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppScreen.idle();
            Intent download = AppScreen.nextStarted();
            assertNotNull(download);
            assertEquals(apk, download.getDataString());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(counting(forced)); // accepted: no countdown, the splash waits
            assertNull(AppScreen.nextStarted());
        } finally {
            version.addProperty("minversion", min);
            version.addProperty("newversion", newest);
        }
    }
}
