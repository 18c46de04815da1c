/*
 * Drives the old transport screens from their entry intents under Robolectric. The tall-screen
 * qualifier ensures list rows are laid out and can be found by their text. Screens start through
 * AppScreen and clicks go by visible text. Started intents are read back through
 * AppScreen.nextStarted, which started() reduces to a class name. Network pages come from
 * StubServer, and the tests search its request log for paging parameters. The tests cover the work
 * menu's links, the rule search form with its paged results and detail page, and the hudong list's
 * cache, paging, refresh, link handling and read marking.
 */
package com.eldero.android.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.application.data.entity.RuleEntity;
import com.eldero.android.base.infolist.model.InfoListRequester;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.workguide.WorkListActivity;
import com.eldero.android.product.run.AppScreen;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old transport screens from their entry intents, against the server stand-in (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TransportTest {

    /**
     * Explicit intent for any screen class; the tests add extras where the screen needs them.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns null when nextStarted has no intent to give, which lets a test assert that a tap
     * opened nothing.
     */
    private static String started() {
        Intent next = AppScreen.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void workMenuOpensGuideRulesAndCertificateSearch() throws Exception {
        Activity menu = AppScreen.start(intent(TransWorkSearchListActivity.class)).get();
        AppScreen.print(menu);
        // The light icon must have a background drawable set on it.
        assertNotNull(((ImageView) menu.findViewById(R.id.work_light_icon)).getBackground());
        AppScreen.click(menu, "办事指南");
        assertEquals(WorkListActivity.class.getName(), started());
        AppScreen.click(menu, "法规查询");
        assertEquals(TransRuleSearchActivity.class.getName(), started());
        AppScreen.click(menu, "交通运输职业资格手机查询平台");
        assertEquals(TransSkillSearchActivity.class.getName(), started());

        Activity skill = AppScreen.start(intent(TransSkillSearchActivity.class)).get();
        assertNotNull(AppScreen.find(skill, "证书查询"));
        ((EditText) skill.findViewById(R.id.skill_edit_certno)).setText(" JT2024001 ");
        // The certificate number is typed with spaces around it, and tapping search must still
        // start no screen.
        AppScreen.click(skill, "搜索");
        assertNull(started());
    }

    @Test
    public void emptyRegulationTitleIsRefused() throws Exception {
        Activity form = AppScreen.start(intent(TransRuleSearchActivity.class)).get();
        AppScreen.click(form, "搜索");
        // An empty title is refused with a toast before any list screen starts.
        assertEquals("法规标题不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void rulesSearchedPagedAndShown() throws Exception {
        StubServer server = AppScreen.server();
        Activity form = AppScreen.start(intent(TransRuleSearchActivity.class)).get();
        Spinner force = form.findViewById(R.id.search_force_spinner);
        ((EditText) form.findViewById(R.id.search_title_edit)).setText("公路");
        // Reset must clear both the title field and the force spinner, which returns to its first
        // entry.
        force.setSelection(2);
        AppScreen.click(form, "重置");
        assertEquals("", ((EditText) form.findViewById(R.id.search_title_edit)).getText().toString());
        assertEquals("全部", force.getSelectedItem());
        ((EditText) form.findViewById(R.id.search_title_edit)).setText("道路");
        AppScreen.click(form, "搜索");
        Intent search = AppScreen.nextStarted();
        // With the spinners reset, the force and rule filters travel as empty strings rather than
        // null.
        assertEquals("", search.getStringExtra("forceStr"));
        assertEquals("", search.getStringExtra("ruleStr"));

        TransRuleSearchListActivity list = (TransRuleSearchListActivity) AppScreen.start(search).get();
        // The first page fills ten rows. loadMore asks for page two, which adds one row, so the
        // list ends at eleven.
        assertTrue(AppScreen.waitFor(() -> list.dataList.size() == 10));
        AppScreen.print(list);
        list.listView.loadMore();
        assertTrue(AppScreen.waitFor(() -> list.dataList.size() == 11));
        assertTrue(server.log.stream().anyMatch(r -> r.contains("transport_rulelist.do") && r.contains("pageindex=2")));

        AppScreen.click(list, "中华人民共和国道路运输条例");
        Activity page = AppScreen.start(AppScreen.nextStarted()).get();
        // The detail screen renders its HTML through loadDataWithBaseURL. The check looks for the
        // time and source joined by non-breaking spaces, and for the divider image from the app's
        // assets.
        String html = Shadows.shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("2023-07-10&nbsp&nbsp国务院") && html.contains("file:///android_asset/line.png"));

        // The same search with a different title must show the empty view. The failure message
        // carries the last logged request and the rows, so a miss can be traced.
        Intent none = new Intent(search).putExtra("titleStr", "航空");
        TransRuleSearchListActivity empty = (TransRuleSearchListActivity) AppScreen.start(none).get();
        boolean shown = AppScreen.waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(server.log.get(server.log.size() - 1) + empty.dataList, shown);

        // Gson's fromJson parses leniently, so unquoted keys and single quotes are read. The empty
        // content must show the error layout instead of a page.
        RuleEntity noContent = new Gson().fromJson("{title:'x',time:'20240101',source:'y',content:''}", RuleEntity.class);
        Activity error = AppScreen.start(intent(TransRuleSearchContent.class).putExtra("ruleEntity", noContent)).get();
        assertEquals(View.VISIBLE, error.findViewById(R.id.content_error_layout).getVisibility());
    }

    @Test
    public void hudongListPagesRefreshesAndMarksReadItems() throws Exception {
        StubServer server = AppScreen.server();
        Intent start = intent(TransHudong1InfoAcivity.class).putExtra("resourceid", "hd2")
                .putExtra("title", "投诉").putExtra("orderType", 1).putExtra("type", "2");
        // A cached page is saved before the screen exists, under a key that matches this intent's
        // resource id and order type.
        SPUtils.getInstance().put("hudong_hd2_1", "{\"list\":[{\"infoId\":\"0\",\"title\":\"上次看到的投诉\"}]}");
        // Only create() runs, and the looper is stepped one task at a time. This catches the
        // cached row before the network answer replaces the list with three rows.
        ActivityController<TransHudong1InfoAcivity> cached = Robolectric.buildActivity(TransHudong1InfoAcivity.class, start).create();
        while (cached.get().dataList.isEmpty()) {
            Shadows.shadowOf(cached.get().getMainLooper()).runOneTask();
        }
        assertEquals("上次看到的投诉", ((com.eldero.android.base.infolist.model.InfoListEntity) cached.get().dataList.get(0)).getTitle());
        assertTrue(AppScreen.waitFor(() -> cached.get().dataList.size() == 3));

        // The same intent object is edited for a second screen with another resource, title and
        // type.
        start.putExtra("resourceid", "hd1").putExtra("title", "交通信箱").putExtra("type", "1");
        TransHudong1InfoAcivity list = (TransHudong1InfoAcivity) AppScreen.start(start).get();
        assertTrue(AppScreen.waitFor(() -> list.dataList.size() == 10));
        AppScreen.print(list);
        // For this type the header image's background is a plain colour drawable.
        assertEquals(Color.parseColor("#4A90D9"), ((android.graphics.drawable.ColorDrawable) list.headerImage.getBackground()).getColor());
        // loadMore sends loadtype 2 with an id and time taken from the loaded rows, adding two
        // rows to make twelve.
        list.listView.loadMore();
        assertTrue(AppScreen.waitFor(() -> list.dataList.size() == 12));
        assertTrue(server.log.stream().anyMatch(r -> r.contains("loadtype=2") && r.contains("nextid=3")
                && r.contains("nexttime=2024-05-10 10:05")));
        // refresh sends loadtype 1 and brings the list back to ten rows.
        list.listView.refresh();
        assertTrue(AppScreen.waitFor(() -> list.dataList.size() == 10));
        assertTrue(server.log.stream().anyMatch(r -> r.contains("loadtype=1") && r.contains("nextid=12")));

        AppScreen.click(list, "出租车电召服务电话是多少");
        // This row has no link: its screen starts, shows a toast and opens no page.
        Intent noLink = AppScreen.nextStarted();
        AppScreen.start(noLink);
        assertEquals("此信息无外链地址", ShadowToast.getTextOfLatestToast());

        AppScreen.click(list, "建议延长夜班公交运营时间");
        Intent open = AppScreen.nextStarted();
        Activity web = AppScreen.start(open).get();
        assertNotNull(AppScreen.find(web, "建议延长夜班公交运营时间"));
        // A row that has a link loads that URL in the web view.
        assertEquals("http://demo.portal.example/files/about.html",
                Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        AppScreen.click(web, "返回");
        // Back sets result code 33 with a result extra. Passing that result to the list marks the
        // row's id read and greys its title.
        assertEquals(33, Shadows.shadowOf(web).getResultCode());
        Intent result = Shadows.shadowOf(web).getResultIntent();
        assertEquals("readok", result.getStringExtra("result"));
        Shadows.shadowOf(list).receiveResult(open, 33, result);
        AppScreen.idle();
        assertTrue(InfoListRequester.isRead("8"));
        assertEquals(Color.parseColor("#999999"), AppScreen.find(list, "建议延长夜班公交运营时间").getCurrentTextColor());
    }
}
