/*
 * Runs JmportalApplication.onCreate on the Robolectric application and checks what it sets up: the
 * app registered with AppUtils, the Calligraphy default font, the HTTP base URL, an open database
 * and a push token. The push preference is removed and the static pushToken is blanked beforehand,
 * so the run follows the first-install path. On that path the token is stored in the "xg_push"
 * preferences and copied to pushToken, the push setting is turned on, and the success is logged
 * under "applog" with the same token.
 */
package com.eldero.android.product.appproject;

import android.content.Context;

import com.eldero.android.complat.http.HttpConfig;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.core.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JmportalApplicationTest {
    @Test
    public void onCreateSetsUpFontHttpDatabaseAndPush() {
        JmportalApplication app = (JmportalApplication) RuntimeEnvironment.getApplication();
        // as on a fresh install, before the push setting was ever saved
        SPUtils.getInstance().remove("issetting_pushopen");
        JmportalApplication.pushToken = "";
        app.onCreate();

        assertSame(app, AppUtils.getApp());
        assertEquals("fonts/fzltzh.ttf", CalligraphyConfig.get().getFontPath());
        assertEquals("https://demo.portal.example/api/", HttpConfig.getInstance().getBaseUrl());
        // loadAll returning a list proves the DAO can query, so the database was opened.
        assertNotNull(AppInitializer.getInstance().getChannelBeanDao().loadAll()); // the database is open
        String token = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, JmportalApplication.pushToken);
        assertTrue(SPUtils.getInstance().getBoolean("issetting_pushopen", false));
        assertTrue(ShadowLog.getLogsForTag("applog").stream().anyMatch(l -> l.msg.equals("===onSuccess===" + token)));
    }
}
