/*
 * Opens the case list from the home page's more section and checks its rows, status labels and
 * paging against the test server. The server's request log shows which page each load asked for.
 * The tall screen qualifier gives room for many rows at once, so the texts can be found on the
 * first page. The second test points the app at an unreachable port for one load at a time and
 * checks that each failure ends the loading, so refresh and load more can run again.
 */
package com.eldero.android.product.appproject.banjian;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.R;
import com.eldero.android.product.home.HomeTest;
import com.eldero.android.product.run.AppScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The case list (办件公示) opened from the home page's section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BanjianTest {

    @Test
    public void caseListShowsStatusesPagesByTenAndRefreshes() throws Exception {
        HomeTest.more(HomeTest.home(), "办件公示");
        Activity list = AppScreen.start(AppScreen.nextStarted()).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "高龄老人津贴申领") != null));
        for (String text : new String[]{"办件公示", "申请人/申请单文：某某建设集团", "申请时间：2024-05-19 11:20", "已受理", "办理中", "已办结"}) {
            assertNotNull(text, AppScreen.find(list, text));
        }
        // This row is on page 2 only, so its absence shows that only the first page of ten is
        // loaded.
        assertNull(AppScreen.find(list, "残疾人证办理"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        List<String> log = AppScreen.server().log;
        for (int round = 0; round < 2; round++) { // load more, then refresh and load more again: page 2 each time
            assertTrue(refresh.autoLoadmore());
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "残疾人证办理") != null));
            // The last logged request is the load more just made.
            String asked = log.get(log.size() - 1);
            assertTrue(asked, asked.contains("list.do?") && asked.contains("pagenum=2") && asked.contains("pagesize=10"));
            // A refresh goes back to page 1 and drops the page-2 rows, so the second round checks
            // that load more asks for page 2 again, not page 3.
            assertTrue(refresh.autoRefresh());
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "残疾人证办理") == null));
        }
    }

    @Test
    public void aFailedLoadEndsTheLoadingSoItCanBeRetried() throws Exception {
        HomeTest.more(HomeTest.home(), "办件公示");
        Intent intent = AppScreen.nextStarted();
        String server = System.getProperty("app.server");
        Activity list;
        try {
            // Nothing listens on port 1, so the first load fails.
            System.setProperty("app.server", "http://127.0.0.1:1"); // the server can't be reached
            list = AppScreen.start(intent).get();
            // Any toast at all shows that the failed load reported its error.
            assertTrue(AppScreen.waitFor(() -> ShadowToast.getLatestToast() != null));
        } finally {
            System.setProperty("app.server", server);
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // autoRefresh returns true only if the refresh can start, which shows the failed load did
        // not leave the layout stuck loading.
        assertTrue(refresh.autoRefresh());
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "高龄老人津贴申领") != null));
        try { // a load more that fails ends too
            System.setProperty("app.server", "http://127.0.0.1:1");
            assertTrue(refresh.autoLoadmore());
            // A count of two means the first failure's toast plus this one.
            assertTrue(AppScreen.waitFor(() -> ShadowToast.shownToastCount() == 2));
        } finally {
            System.setProperty("app.server", server);
        }
        // With the server back, load more must work again on the same layout.
        assertTrue(refresh.autoLoadmore());
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "残疾人证办理") != null));
    }
}
