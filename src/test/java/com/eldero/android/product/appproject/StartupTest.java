/*
 * Starts the splash, guide and main screens under Robolectric against the test server. It checks
 * the home navigation: tabs built from the channels first.do returns, the 更多 dialog holding the
 * rest of them, cached channels while the server is down, search, scan results and the exit on a
 * second back. The local tap helper clicks the nearest clickable ancestor of a text, because a tab
 * or dialog row takes the click rather than its label. started() pops the next started intent and
 * gives its class name, or null when nothing was started.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment2;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.mine.MineNewFragment;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The text shown when channels can't be loaded and none are cached; tapping it loads them
     * again.
     */
    private static final String RELOAD = "加载失败，点击重新加载";

    private static String started() {
        Intent next = AppScreen.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the shown text below root (a tab, a dialog row). */
    private static void tap(View root, String text) {
        View view = AppScreen.find(root, text);
        assertNotNull(text, view);
        // Climbs the parents until a view takes clicks, so a label inside a tab or dialog row
        // clicks the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppScreen.idle();
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    @Test
    public void firstStartShowsTheGuideThenMain() throws Exception {
        // isFirst set to true forces the first-start path, where skipping the splash opens the
        // guide instead of main.
        SPUtils.getInstance().put("isFirst", true);
        AppScreen.server();
        AppScreen.grantPermissions();
        Activity splash = AppScreen.launch().get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(splash, "跳过") != null));
        AppScreen.click(splash, "跳过");
        Intent guide = AppScreen.nextStarted();
        assertEquals(HelpGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity first = AppScreen.start(guide).get();
        // The guide clears isFirst as soon as it opens; the default of true means a missing key
        // would also fail this check.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // Leaving the first-run guide with back starts MainActivity.
        assertEquals(MainActivity.class.getName(), started());
        // opened again later (from the personal center) it only closes
        Activity later = AppScreen.start(guide).get();
        later.onBackPressed();
        assertTrue(later.isFinishing());
        assertNull(started());
    }

    @Test
    public void mainScreenTabsShowTheirChannelsAndMoreOpensTheRest() throws Exception {
        FragmentActivity main = (FragmentActivity) AppScreen.main().get();
        View tabs = main.findViewById(R.id.home_tablayout);
        // With six channels the bar holds only the first four plus 更多, so the fifth, 政策文件, is not
        // on it.
        assertNull(AppScreen.find(tabs, "政策文件"));
        FragmentManager fm = main.getSupportFragmentManager();
        // Tab fragments are tagged by position from "1", and each fragment's class follows its
        // channel.
        assertTrue(fm.findFragmentByTag("1") instanceof HomeFragment);
        tap(tabs, "要闻");
        assertTrue(fm.findFragmentByTag("2") instanceof InfoListNewFragment);
        tap(tabs, "政务公开");
        assertTrue(fm.findFragmentByTag("3") instanceof ColumnScrollFragment);
        tap(tabs, "办事服务");
        assertTrue(fm.findFragmentByTag("4") instanceof ColumnLevelFragment);
        tap(tabs, "更多");
        Dialog more = ShadowDialog.getLatestDialog();
        assertNotNull(AppScreen.find(more.getWindow().getDecorView(), "我的"));
        tap(more.getWindow().getDecorView(), "政策文件");
        Intent channel = AppScreen.nextStarted();
        assertEquals(WrapFragmentActivity.class.getName(), channel.getComponent().getClassName());
        // The channel arrives parcelled under CHANNEL_ENTITY inside the BUNDLE_CHANNEL bundle; id
        // "5" is the fifth channel from first.do.
        ChannelBean bean = channel.getBundleExtra("BUNDLE_CHANNEL").getParcelable("CHANNEL_ENTITY");
        assertEquals("5", bean.getId());
        // Choosing a row also closes the dialog.
        assertFalse(more.isShowing());
        // first.do's channels are kept in the database, in their order
        List<String> names = new ArrayList<>();
        for (ChannelBean c : AppInitializer.getInstance().getChannelBeanDao().loadAll()) {
            names.add(c.getName());
        }
        // The database keeps first.do's order, which is also the tab order checked above.
        assertEquals("[首页, 要闻, 政务公开, 办事服务, 政策文件, 我的]", names.toString());
    }

    @Test
    public void fiveChannelsMakeFiveTabsOneChannelNoBar() throws Exception {
        FragmentActivity main = (FragmentActivity) AppScreen.main().get();
        // showChannels is called directly to try other channel lists without changing what the
        // server returns.
        HomeCenterFragment home = (HomeCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        List<ChannelBean> all = AppInitializer.getInstance().getChannelBeanDao().loadAll();
        // Five channels all fit on the bar, so it shows five tabs and no 更多.
        home.showChannels(new ArrayList<>(all.subList(0, 5)), true);
        AppScreen.idle();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        assertEquals(5, tabs.getTabCount());
        assertNull(AppScreen.find(tabs, "更多"));
        tap(tabs, "政策文件");
        // As a tab of its own, the fifth channel is shown by ColumnScrollFragment2, under tag "5".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("5") instanceof ColumnScrollFragment2);
        // With a single channel the bottom bar is hidden, and that channel (我的) fills the tag "1"
        // slot.
        home.showChannels(new ArrayList<>(Collections.singletonList(all.get(5))), true);
        AppScreen.idle();
        assertFalse(main.findViewById(R.id.home_bottom_ll).isShown());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof MineNewFragment);
    }

    @Test
    public void cachedChannelsFirstAndReloadWhenTheServerIsDown() throws Exception {
        // Called only so that first.do's channels are saved before the server is cut off.
        AppScreen.main(); // first.do's channels now in the database
        String server = System.getProperty("app.server");
        // Binding port 0 and closing the socket gives a free local port with nothing listening, so
        // requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("app.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // With channels in the database, main shows them and no reload prompt even though the
            // server fails.
            Activity cached = AppScreen.start(mainIntent()).get();
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(cached, "办事服务") != null));
            assertNull(AppScreen.find(cached, RELOAD));

            // Clearing the cache leaves nothing to show, so the failure now ends in the reload
            // prompt.
            AppInitializer.getInstance().getChannelBeanDao().deleteAll();
            Activity empty = AppScreen.start(mainIntent()).get();
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(empty, RELOAD) != null));
            // The server is restored before the tap so the reload succeeds; the finally block
            // restores it as well when an assertion fails earlier.
            System.setProperty("app.server", server);
            AppScreen.click(empty, RELOAD);
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(empty, "办事服务") != null));
        } finally {
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void searchIconScanResultAndBackTwiceToExit() throws Exception {
        MainActivity main = (MainActivity) AppScreen.main().get();
        main.findViewById(R.id.toolbar).findViewById(R.id.home_search_iv).performClick();
        Intent search = AppScreen.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened with resourceid "2".
        assertEquals("2", search.getStringExtra("resourceid"));

        String scanned = "http://demo.portal.example/files/about.html";
        // Calls onActivityResult as the scan screen would return; a scanned URL must open in
        // WebviewActivity with that exact URL.
        main.onActivityResult(AppConfig.scanRequestCode, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        Intent web = AppScreen.nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(scanned, web.getStringExtra("URL"));

        // The first back only shows the toast; the second, with no looper time advanced in
        // between, finishes main.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
