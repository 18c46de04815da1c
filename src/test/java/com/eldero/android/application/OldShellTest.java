/*
 * Starts each old shell activity from an explicit intent through AppScreen. It checks which
 * fragment lands in which container, what the back key does, and that recreation adds nothing
 * twice. intent and shown build the start intent and read a container's fragment.
 * fragmentsAfterRecreate recreates a started screen, as on rotation, and counts the fragments
 * sitting in a container. Tests whose screens load data call AppScreen.server() first, for its
 * side effect, before any screen starts.
 */
package com.eldero.android.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.eldero.android.application.control.activity.BackPressFragment;
import com.eldero.android.application.control.activity.HomeSlideActivity;
import com.eldero.android.application.control.activity.SplashActivity;
import com.eldero.android.application.control.activity.TransClassifyTabActivity;
import com.eldero.android.application.control.activity.TransHomeFragmentActivity;
import com.eldero.android.application.control.activity.TransInfolistActivity;
import com.eldero.android.application.control.activity.WrapFragmentActivity;
import com.eldero.android.application.control.fragment.HomeTabOneFragment;
import com.eldero.android.application.control.fragment.slide.SlideDefaultFragment;
import com.eldero.android.application.control.fragment.slide.SlideStyleOneFragment;
import com.eldero.android.base.banner.fragment.BannerFragment;
import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.classify.fragment.ClassifyListFragment;
import com.eldero.android.base.frame.entity.HomeFrameEntity;
import com.eldero.android.base.frame.ui.fragment.DefaultFragment;
import com.eldero.android.base.hometab.fragment.HomeTabThreeFragment;
import com.eldero.android.base.infolist.fragment.InfoListFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListOldFragment;
import com.eldero.android.product.run.AppScreen;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old version's shell screens, each started as the host starts an activity: an explicit intent with its extras. */
@RunWith(RobolectricTestRunner.class)
public class OldShellTest {

    /**
     * An explicit intent with no extras; the tests chain putExtra onto it where a screen needs
     * them.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Returns null when the container is empty; the tests' instanceof checks then fail rather than
     * throw.
     */
    private static Fragment shown(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void splashShowsBannerAndAsksUpdate() throws Exception {
        // This edits the shared version response in place, so the finally block must put the old
        // value back or later tests would see the newer version.
        JsonObject version = AppScreen.server().data("version");
        String newest = version.get("newversion").getAsString();
        try {
            version.addProperty("newversion", "1.7"); // the product's check sends 1.6
            Activity splash = AppScreen.start(intent(SplashActivity.class)).get();
            assertTrue(shown(splash, R.id.fragment_container) instanceof BannerFragment);
            // The update dialog appears only after the version request answers, so it is polled
            // for rather than read at once.
            assertTrue(AppScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null));
            assertTrue(AppScreen.server().log.stream().anyMatch(l -> l.contains("/interfaces/version.do")));
            assertNotNull(AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1.新增办件公示查询；2.优化办事指南浏览体验；3.修复已知问题"));
            // A new splash screen, once recreated, must hold a single fragment: the restored
            // banner and no second one.
            assertEquals(1, fragmentsAfterRecreate(AppScreen.start(intent(SplashActivity.class))));
        } finally {
            version.addProperty("newversion", newest);
        }
    }

    @Test
    public void fiveTabHomeSwitchesTabsAndLeavesOnSecondBack() throws Exception {
        Activity home = AppScreen.start(intent(TransHomeFragmentActivity.class)).get();
        assertTrue(shown(home, R.id.home_fragment) instanceof HomeTabOneFragment);
        ((RadioButton) home.findViewById(R.id.tab_three)).setChecked(true);
        // Idling after checking the tab button lets the fragment switch commit before the
        // container is read.
        AppScreen.idle();
        assertTrue(shown(home, R.id.home_fragment) instanceof HomeTabThreeFragment);
        // The first back press only warns with a toast and keeps the screen open; a second press
        // right after it finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** Lets a drawer's slide run to its end (Robolectric draws no frames, which is what moves it on). */
    private static void slide(DrawerLayout drawer) {
        // Moves the main looper's clock on a second so the posted animation steps run.
        // computeScroll then settles the drawer where its scroller ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        AppScreen.idle();
    }

    @Test
    public void slideHomeOpensMenusAndAsksBeforeLeaving() throws Exception {
        HomeSlideActivity home = (HomeSlideActivity) AppScreen.start(intent(HomeSlideActivity.class)).get();
        assertTrue(shown(home, R.id.slide_content) instanceof SlideStyleOneFragment);
        assertTrue(shown(home, R.id.slide_left_menu) instanceof SlideDefaultFragment);
        DrawerLayout drawer = home.findViewById(R.id.slide_drawer);
        // The drawer opens left, closes, then opens right. Each change needs slide() before the
        // drawer's state is read, or isDrawerOpen still reports the old position.
        home.showLeftMenu();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        drawer.closeDrawers();
        slide(drawer);
        home.showRightMenu();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // Even with the right drawer open, back brings up the quit dialog; its positive button is
        // what finishes the screen.
        home.onBackPressed();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(AppScreen.find(asked.getWindow().getDecorView(), "退出程序"));
        assertNotNull(AppScreen.find(asked.getWindow().getDecorView(), "是否退出应用？"));
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
        assertTrue(home.isFinishing());
        // Two fragments must survive recreation, the content one and the left menu one, with
        // neither added again.
        assertEquals(2, fragmentsAfterRecreate(AppScreen.start(intent(HomeSlideActivity.class))));
    }

    /** A fragment that takes the back key, as the old screens' BackPressFragment ones do. */
    public static class BackTaker extends Fragment implements BackPressFragment {
        /**
         * Counts back actions, so the test can tell whether the wrapping screen handed the key to
         * this fragment.
         */
        int backs;

        @Override
        public void onBackAction() {
            backs++;
        }
    }

    @Test
    public void wrapShowsEachTypeAndFromWithItsBundle() throws Exception {
        AppScreen.server();
        InfoBean info = new InfoBean();
        info.setInfoId("8001");
        Bundle bundle = new Bundle();
        bundle.putString("channelId", "3");
        bundle.putString("resourceid", "8");
        bundle.putParcelable("INFO_ENTITY", info);
        // The expected simple class names for types 1 to 13, in order; names[type - 1] pairs type
        // 1 with the first entry.
        String[] names = {"ClassifyListFragment", "CategoryFragment", "SectionFragment", "InfoListFragment",
                "ArticleFragment", "WeatherFragment", "HomeTabThreeFragment", "ServiceFragment",
                "ArticleDetailFragment", "MenuFragment", "SubscribeFragment", "FactFragment", "DefaultFragment"};
        for (int type = 1; type <= 13; type++) {
            Activity wrap = AppScreen.start(intent(WrapFragmentActivity.class).putExtra("type", type)
                    .putExtra("bundle", bundle)).get();
            Fragment fragment = shown(wrap, R.id.fragment_container);
            assertEquals("type " + type, names[type - 1], fragment.getClass().getSimpleName());
            // The test requires the very Bundle object put in the extra, not an equal copy, as the
            // fragment's arguments.
            assertSame(bundle, fragment.getArguments());
            // Finishing each screen before the next type means every round starts a fresh
            // WrapFragmentActivity.
            wrap.finish();
        }
        // With a from extra and no type, the entity chooses the list. A home frame entity gives
        // the new info list; a classify entity gives the old one.
        Activity home = AppScreen.start(intent(WrapFragmentActivity.class).putExtra("from", "home")
                .putExtra("baseFrameEntity", new HomeFrameEntity("8", "要闻", "1", null, "2", "1"))).get();
        assertTrue(shown(home, R.id.fragment_container) instanceof InfoListNewFragment);
        ClassifyEntity notices = new ClassifyEntity("130", "通知公告", 0, true);
        Activity classify = AppScreen.start(intent(WrapFragmentActivity.class).putExtra("from", "classify")
                .putExtra("classifyEntity", notices)).get();
        assertTrue(shown(classify, R.id.fragment_container) instanceof InfoListOldFragment);

        // BackTaker is added with no container. On the classify screen its back hook takes the
        // press: one back is counted and the screen stays open. The home screen holds no such
        // fragment, so back finishes it.
        BackTaker taker = new BackTaker();
        ((FragmentActivity) classify).getSupportFragmentManager().beginTransaction().add(taker, "back").commitNow();
        classify.onBackPressed();
        assertEquals(1, taker.backs);
        assertFalse(classify.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Type 1 again: recreation must restore its one fragment without the screen adding
        // another.
        assertEquals(1, fragmentsAfterRecreate(AppScreen.start(intent(WrapFragmentActivity.class).putExtra("type", 1)
                .putExtra("bundle", bundle))));
    }

    @Test
    public void classifyAndInfolistHostsShowTheirLists() throws Exception {
        AppScreen.server();
        // The controllers are kept, not only the activities, because fragmentsAfterRecreate needs
        // them at the end.
        ActivityController<? extends Activity> classifyScreen = AppScreen.start(intent(TransClassifyTabActivity.class)
                .putExtra("channelId", "3").putExtra("title", "政务公开"));
        Activity classify = classifyScreen.get();
        assertTrue(shown(classify, R.id.fragment_container) instanceof ClassifyListFragment);
        // The list's text appears only after its data request answers, hence the polling.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(classify, "机构职能") != null));

        ActivityController<? extends Activity> infolistScreen = AppScreen.start(intent(TransInfolistActivity.class)
                .putExtra("resourceid", "130").putExtra("title", "通知公告"));
        Activity infolist = infolistScreen.get();
        assertTrue(shown(infolist, R.id.fragment_container) instanceof InfoListFragment);
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(infolist, "关于2024年端午节放假安排的通知") != null));

        assertEquals(1, fragmentsAfterRecreate(classifyScreen));
        assertEquals(1, fragmentsAfterRecreate(infolistScreen));
    }

    /** The fragments in the screen's containers once it is recreated, as on a rotation: those restored, none added again. */
    private static long fragmentsAfterRecreate(ActivityController<? extends Activity> screen) {
        // getId() is the container id, so fragments added without a container have id 0 and are
        // left out. A screen that added its fragment again on recreation would count 2 here where
        // 1 is expected.
        return ((FragmentActivity) screen.recreate().get()).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() != 0).count();
    }
}
