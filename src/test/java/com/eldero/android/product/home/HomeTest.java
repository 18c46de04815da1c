/*
 * Checks the home page of MainActivity and the light-app page it opens under Robolectric, against
 * the server from AppScreen.server(). The tall screen qualifier lets every section be laid out at
 * once. home() waits for the page to finish loading; the tests then find views by their text, tap
 * them, and read with next() what each tap started, while perRow measures how the light-app grids
 * lay out. One test points the app at an unreachable address to show the page comes from cache,
 * then pulls to refresh and checks the stored columns.
 */
package com.eldero.android.product.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page (first channel, type "3") and the light-app page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTest {

    /** The main screen with the whole home page loaded, the fixed sections included. */
    public static Activity home() throws Exception {
        // Passing AppScreen.texts(a) as the message makes a failed wait print what the screen did
        // show.
        Activity a = AppScreen.main().get();
        assertTrue(AppScreen.texts(a), AppScreen.waitFor(() -> AppScreen.find(a, "户口迁移审批") != null
                && AppScreen.find(a, "办理中") != null));
        return a;
    }

    /** Taps the "更多" of the section titled so. */
    public static void more(Activity a, String title) {
        // The title's parent is taken as the section header and searched for its "更多" label, so a
        // change to the header layout breaks this lookup.
        AppScreen.find((View) AppScreen.find(a, title).getParent(), "更多").performClick();
    }

    /** What a tap started: its screen and its extras, the entity an article or column opens by its id. */
    static String next(Runnable tap) {
        tap.run();
        Intent next = AppScreen.nextStarted();
        // hasExtra is checked first because getExtras() returns null for an intent without extras.
        Object info = next.hasExtra("INFO_ENTITY") ? next.getExtras().get("INFO_ENTITY") : null;
        Bundle column = next.getBundleExtra("BUNDLE_COLUMN");
        // Builds "shortClassName id" from the InfoBean id, else the ResourceBean id in
        // BUNDLE_COLUMN, else the whole extras bundle; with no extras that prints "null", as in
        // ".appproject.workguide.WorkListActivity null".
        return next.getComponent().getShortClassName() + " " + (info != null ? ((InfoBean) info).getInfoId()
                : column != null ? ((ResourceBean) column.getParcelable("COLUMN_ENTITY")).getResourceId() : next.getExtras());
    }

    /** Items per row of the light-app grid holding the app: row width / item width. */
    static int perRow(Activity a, String app) {
        // The text's parent is the grid item and its parent the row. Integer division gives the
        // count: a 360-wide row with 90-wide items gives 4.
        View item = (View) AppScreen.find(a, app).getParent();
        return ((View) item.getParent()).getWidth() / item.getWidth();
    }

    @Test
    public void homePageShowsEverySectionAndOpensWhatIsTapped() throws Exception {
        Activity a = home();
        for (String text : new String[]{"滨江新城建设全面提速", "关于2024年端午节放假安排的通知", "要闻动态",
                "市领导调研重点项目建设情况", "便民应用", "违章查询", "特色服务", "公交查询", "办事事项", "办件公示", "已办结"}) {
            assertNotNull(text, AppScreen.find(a, text));
        }
        // Only the first four infos of a column are shown, so this later title must be absent.
        assertNull("only four infos a column", AppScreen.find(a, "我市启动城乡环境卫生整治行动"));
        assertEquals(4, perRow(a, "违章查询"));
        assertEquals(2, perRow(a, "公交查询"));

        // The banner's first child is its pager; tapping the pager's first page opens
        // ArticleActivity for info 1101.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.item_banner)).getChildAt(0);
        assertEquals(".component.article.ArticleActivity 1101", next(() -> pager.getChildAt(0).performClick()));
        assertEquals(".component.WrapFragmentActivity 130", next(() -> AppScreen.click(a, "关于2024年端午节放假安排的通知")));
        assertEquals(".component.WrapFragmentActivity 8", next(() -> more(a, "要闻动态")));
        assertEquals(".component.article.ArticleActivity 8004", next(() -> AppScreen.click(a, "市领导调研重点项目建设情况")));
        // A light-app intent carries neither an entity nor a column, so next() prints its extras
        // bundle, which is searched for the TITLE and URL entries.
        String app = next(() -> AppScreen.click(a, "公积金查询"));
        assertTrue(app, app.startsWith(".component.lightapp.AppWebviewActivity") && app.contains("TITLE=公积金查询")
                && app.contains("URL=http://demo.server.example/jmpjtb/resources/lightapps/apps/accumulation_money/index.html"));
        assertEquals(".appproject.workguide.WorkListActivity null", next(() -> more(a, "办事事项")));
        assertEquals(".appproject.workguide.WorkDetailActivity Bundle[{i_id=11440700MB002, ecode=E002}]",
                next(() -> AppScreen.click(a, "异地就医备案")));
        assertEquals(".appproject.banjian.BanjianActivity null", next(() -> more(a, "办件公示")));
    }

    @Test
    public void homePageShowsTheCachedPageFirstAndRefreshesOnPull() throws Exception {
        home();
        // The configured address is saved and restored in finally, so later steps and tests reach
        // the server again.
        String server = System.getProperty("app.server");
        Activity b;
        try {
            // Nothing answers on port 1, so everything the second MainActivity shows must come
            // from what home() cached.
            System.setProperty("app.server", "http://127.0.0.1:1"); // the server can't be reached
            b = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
            assertTrue(AppScreen.texts(b), AppScreen.waitFor(() -> AppScreen.find(b, "市领导调研重点项目建设情况") != null
                    && AppScreen.find(b, "公交查询") != null && AppScreen.find(b, "滨江新城建设全面提速") != null));
        } finally {
            System.setProperty("app.server", server);
        }
        List<String> log = AppScreen.server().log;
        // Taking the log size here limits the search below to requests made by the refresh.
        int asked = log.size();
        View shown = AppScreen.find(b, "要闻动态");
        SmartRefreshLayout refresh = b.findViewById(R.id.home_refresh_layout);
        assertTrue(refresh.autoRefresh());
        // The text stays the same after a refresh, so a new view instance is what shows the page
        // was rebuilt.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(b, "要闻动态") != shown)); // the page is built anew
        assertTrue(log.stream().skip(asked).anyMatch(r -> r.contains("getcomppage.do?")));
        // Channel 1 still has 5 stored columns after the refresh, so the refresh replaced its rows
        // instead of appending to them.
        assertEquals("the channel's columns are replaced, not added", 5, AppInitializer.getInstance().getResourceBeanDao()
                .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq("1")).count());
    }

    @Test
    public void lightAppPageOpensTheAppUrlWithItsName() throws Exception {
        Activity a = home();
        AppScreen.click(a, "社保查询");
        // The intent the tap produced is started as a real activity so its web view can be
        // inspected.
        Activity page = AppScreen.start(AppScreen.nextStarted()).get();
        assertNotNull(AppScreen.find(page, "社保查询"));
        WebView web = page.findViewById(R.id.cordova_webview);
        // The expected URL is built from the server's own url(), so it follows whatever address
        // the server listens on.
        assertEquals(AppScreen.server().url() + "/jmpjtb/resources/lightapps/apps/social_security/index.html",
                shadowOf(web).getLastLoadedUrl());
    }
}
