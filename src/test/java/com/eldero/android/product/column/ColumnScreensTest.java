/*
 * Clicks through the column screens reached from the main screen's bottom channel tabs and from
 * the home page, against the stub server. It checks tab modes, fixed old lists, grids, cards, the
 * column tree and the drag dialog. shown polls for a text, and next starts the intent the app
 * started last and idles so its requests answer. fragment, find, clickRow and tab dig through
 * fragment managers and view trees. Intents the app starts are read back with
 * AppScreen.nextStarted, so extras such as BUNDLE_COLUMN and INFO_ENTITY can be checked without
 * starting them.
 */
package com.eldero.android.product.column;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment2;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The column screens from the main screen's channel tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ColumnScreensTest {

    /** 政务公开 (type 0, channeltype 1): scrollable column tabs; 网上直播 is the fixed old list of id 91. */
    @Test
    public void channelShowsColumnTabs() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "政务公开");
        // The column tabs exist only after the channel's columns arrive, so the test waits for one
        // of their titles first.
        assertTrue(shown(main, "政务动态"));
        TabLayout tabs = main.findViewById(R.id.column_tl);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        AppScreen.click(main, "网上直播");
        assertTrue(shown(main, "2024年全市优化营商环境大会直播")); // an info of 91
    }

    /** 更多 -> 政策文件 opens WrapFragmentActivity.startChannel with the fixed 政策 tabs. */
    @Test
    public void policyChannelFromMoreDialog() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "更多");
        Dialog more = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so its text is searched from the dialog's decor view
        // rather than the activity's.
        AppScreen.find(more.getWindow().getDecorView(), "政策文件").performClick();
        Activity policy = next();
        assertTrue(shown(policy, "部门文件"));
        // fragment() returns only a visible instance, so this proves the policy tabs are on
        // screen.
        assertTrue(fragment(policy, ColumnScrollFragment2.class) != null);
        assertEquals(TabLayout.MODE_FIXED, ((TabLayout) policy.findViewById(R.id.column_tl)).getTabMode());
        assertTrue(shown(policy, "图解：关于进一步优化营商环境的若干措施")); // 政策解读 = 85
    }

    /** The drag dialog the column tabs make (nothing shows it): edits move the tabs, a tap picks one. */
    @Test
    public void columnManagerDialogEditsTabs() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "政务公开");
        assertTrue(shown(main, "政务动态"));
        ColumnScrollFragment tabs = fragment(main, ColumnScrollFragment.class);
        // dragDialog is private and nothing in the UI shows it, so it is read by reflection and
        // shown in the fragment's child manager.
        Field field = ColumnScrollFragment.class.getDeclaredField("dragDialog");
        field.setAccessible(true);
        DialogFragment dialog = (DialogFragment) field.get(tabs);
        dialog.show(tabs.getChildFragmentManager(), "drag");
        AppScreen.waitFor(() -> find(dialog, "图片新闻") != null);
        // In edit mode, a tap on a shown column moves it to 更多栏目, which takes the tab count from 6
        // to 5.
        find(dialog, "编辑").performClick();
        clickRow(find(dialog, "图片新闻"));
        TabLayout tl = main.findViewById(R.id.column_tl);
        // The TabLayout updates after the dialog's change is delivered, so the count is polled.
        assertTrue(AppScreen.waitFor(() -> tl.getTabCount() == 5));
        // titles joins the tab texts with commas; an index below zero means the tab is gone.
        assertTrue(titles(tl).indexOf("图片新闻") < 0);
        clickRow(find(dialog, "图片新闻")); // now in 更多栏目: back as the last tab
        assertTrue(AppScreen.waitFor(() -> tl.getTabCount() == 6));
        assertTrue(titles(tl).endsWith("图片新闻"));
        // 完成 leaves edit mode, so the next tap selects a column instead of moving it.
        find(dialog, "完成").performClick();
        clickRow(find(dialog, "政务动态")); // out of edit mode a tap opens the column's tab
        assertEquals("政务动态", tl.getTabAt(tl.getSelectedTabPosition()).getText());
        // Picking a column dismisses the dialog, after which getDialog returns null.
        assertTrue(AppScreen.waitFor(() -> dialog.getDialog() == null));
    }

    /** 办事服务 (channeltype 2): grid; 个人办事 (inventtype 2) lists its child columns with infos. */
    @Test
    public void gridOpensColumnWithInfos() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "办事服务");
        assertTrue(shown(main, "个人办事"));
        AppScreen.click(main, "个人办事");
        Activity column = next();
        assertTrue(shown(column, "异地就医备案办理指南"));
        assertTrue(shown(column, "户籍证照"));
        AppScreen.find(column, "更多").performClick(); // 社保医保's header
        // The header's 更多 starts the child column, carried as COLUMN_ENTITY inside BUNDLE_COLUMN.
        ResourceBean opened = columnOf(AppScreen.nextStarted());
        assertEquals("411", opened.getResourceId());
        AppScreen.click(column, "异地就医备案办理指南");
        assertEquals("异地就医备案办理指南", opened());
    }

    /** 法人办事 (inventtype 3): cards with a header per child column, styled by its showtype. */
    @Test
    public void cardColumnHeadersByShowtype() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "办事服务");
        assertTrue(shown(main, "法人办事"));
        AppScreen.click(main, "法人办事");
        Activity column = next();
        assertTrue(shown(column, "企业开办“一窗通办”操作指南"));
        TextView header = AppScreen.find(column, "企业开办");
        // card_time sits beside the header's name in the same parent, which is why it is looked up
        // from there.
        View time = ((View) header.getParent()).findViewById(R.id.card_time);
        assertEquals(View.GONE, time.getVisibility()); // showtype 2: name only
        AppScreen.click(column, "个体工商户登记注册须知");
        assertEquals("个体工商户登记注册须知", opened());
    }

    /** 专题专栏 (inventtype 1): child columns; a category child opens the next level. */
    @Test
    public void columnTreeOpensNextLevel() throws Exception {
        Activity main = AppScreen.main().get();
        clickTab(main, "办事服务");
        assertTrue(shown(main, "专题专栏"));
        AppScreen.click(main, "专题专栏");
        Activity tree = next();
        assertTrue(shown(tree, "专题活动"));
        // The category's saved rows are recorded before the tree is opened, for comparison after
        // the second visit.
        String rows = rows("44");
        AppScreen.click(tree, "专题活动");
        Intent intent = AppScreen.nextStarted();
        assertEquals("com.eldero.android.product.component.column.activity.ColumnMultiActivity",
                intent.getComponent().getClassName());
        Activity level = AppScreen.start(intent).get();
        assertTrue(shown(level, "全民阅读"));
        AppScreen.click(level, "全民阅读");
        assertEquals("4431", columnOf(AppScreen.nextStarted()).getResourceId());
        // again: the unchanged answer is found saved under its category and kept as it was
        AppScreen.click(main, "专题专栏");
        assertTrue(shown(next(), "专题活动"));
        long asked = System.currentTimeMillis();
        // This waits 1.5 seconds of wall time for the repeated request to answer. Row ids are part
        // of the string, so equality needs the same rows and not just the same names.
        AppScreen.waitFor(() -> System.currentTimeMillis() - asked > 1500);
        assertEquals(rows, rows("44"));
    }

    /** The home page's 要闻动态 title row: its 更多 opens the column in WrapFragmentActivity. */
    @Test
    public void columnTitleMoreOpensColumn() throws Exception {
        Activity main = AppScreen.main().get();
        assertTrue(shown(main, "要闻动态"));
        ((View) AppScreen.find(main, "要闻动态").getParent()).findViewById(R.id.tv_more).performClick();
        Activity column = next();
        assertNotNull(AppScreen.find(column, "要闻动态"));
        assertTrue(shown(column, "全市一季度经济运行稳中向好"));
    }

    private static boolean shown(Activity activity, String text) throws InterruptedException {
        return AppScreen.waitFor(() -> AppScreen.find(activity, text) != null);
    }

    /** Starts what the app started last and gives its requests time to answer. */
    private static Activity next() throws Exception {
        Activity activity = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.idle();
        return activity;
    }

    /** The title of the info the app opened last. */
    private static String opened() {
        // The type argument tells getParcelableExtra to return an InfoBean, so getInfotitle can be
        // called on it directly.
        return AppScreen.nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfotitle();
    }

    /** The saved rows of a category's columns, with their row ids. */
    private static String rows(String cateId) {
        StringBuilder out = new StringBuilder();
        // Only rows whose Cateid equals the given id are read, in the order the query returns
        // them.
        for (ResourceBean bean : AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Cateid.eq(cateId)).list()) {
            out.append(bean.getId()).append(bean.getResourceName());
        }
        return out.toString();
    }

    private static ResourceBean columnOf(Intent intent) {
        return intent.getBundleExtra("BUNDLE_COLUMN").getParcelable("COLUMN_ENTITY");
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Hidden pages of the same type are skipped; with no visible match the result is null.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static TextView find(DialogFragment dialog, String text) {
        return AppScreen.find(dialog.getDialog().getWindow().getDecorView(), text);
    }

    private static void clickRow(View view) {
        // The matched text is often not the clickable view, so the search climbs parents until one
        // takes clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppScreen.idle();
    }

    private static String titles(TabLayout tabs) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(tabs.getTabAt(i).getText()).append(',');
        }
        // The trailing comma is dropped, so three tabs read as "a,b,c" and the last title ends the
        // string.
        return out.toString().replaceAll(",$", "");
    }

    /** Taps the bottom tab of a channel (the home page shows "更多" texts of its own). */
    private static void clickTab(Activity activity, String name) {
        // The search is limited to views with id tab_tv, so a 更多 text elsewhere on the home page
        // is never matched.
        clickRow(tab(activity.getWindow().getDecorView(), name));
    }

    private static View tab(View view, String name) {
        // The search is depth-first in child order, and the first match wins.
        if (view.getId() == R.id.tab_tv && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tab(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
