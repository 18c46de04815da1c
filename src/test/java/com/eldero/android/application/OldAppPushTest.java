/*
 * Runs the old application class and push receiver under Robolectric, the way the host would
 * trigger them. The first test boots with MyApplication as the application and checks what its
 * start-up leaves behind: the static context, the storage root and a stored push token. The second
 * feeds tapped-notification payloads to MessageReceiver. It counts info-content requests in the
 * AppScreen server log to show that bad payloads cause no fetch and a good one causes exactly one,
 * followed by the article screen.
 */
package com.eldero.android.application;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldero.android.application.control.activity.MyApplication;
import com.eldero.android.application.control.broadcast.MessageReceiver;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.run.AppScreen;
import com.eldero.util.AppConfig;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The old application and push receiver, handed what the host would: the app's start, a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class OldAppPushTest {

    @Test
    @Config(application = MyApplication.class)
    public void oldApplicationInitsConfigAndRegistersPush() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The application must publish itself in its static context field during start-up.
        assertSame(app, MyApplication.context);
        assertNotNull(AppConfig.SDCARD_ROOT);
        // Mode 0 is MODE_PRIVATE. A token stored under these push preferences shows that
        // registration ran while the application started.
        SharedPreferences push = app.getSharedPreferences("xg_push", 0);
        assertNotNull(push.getString("token", null));
    }

    /**
     * Counts the content requests in the log. The test compares counts taken before and after the
     * taps rather than absolute numbers, since the log may already hold earlier requests.
     */
    private static int contentRequests() throws Exception {
        return (int) AppScreen.server().log.stream().filter(l -> l.contains("/interfaces/infocontent.do")).count();
    }

    @Test
    public void oldReceiverOpensTheTappedPushAndIgnoresBadContent() throws Exception {
        AppScreen.server();
        MessageReceiver receiver = new MessageReceiver();
        Application app = RuntimeEnvironment.getApplication();
        int before = contentRequests();
        // An empty object, a null id and text that is not JSON must each be dropped, with no
        // request sent and no screen started.
        for (String bad : new String[]{"{}", "{\"id\": null}", "not json"}) {
            receiver.onNotifactionClickedResult(app, new XGPushClickedResult(0, bad));
        }
        // Idling first lets any work the receiver posted run before the count and the started
        // screen are checked.
        AppScreen.idle();
        assertEquals(before, contentRequests());
        assertNull(AppScreen.nextStarted());

        receiver.onNotifactionClickedResult(app, new XGPushClickedResult(0, "{\"id\": \"13001\"}"));
        // waitFor polls until the lambda returns true. Once a screen has started, the assertions
        // inside the lambda fail the test at once.
        assertTrue(AppScreen.waitFor(() -> {
            Intent next = AppScreen.nextStarted();
            if (next == null) {
                return false;
            }
            assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
            InfoBean info = next.getParcelableExtra("INFO_ENTITY");
            assertEquals("13001", info.getInfoId());
            assertEquals("关于2024年端午节放假安排的通知", info.getInfotitle());
            // The receiver starts the screen from an application context rather than an activity,
            // so the intent must carry FLAG_ACTIVITY_NEW_TASK.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            return true;
        }));
        // Exactly one fetch for the good payload: the title checked above came from that response.
        assertEquals(before + 1, contentRequests());
    }
}
