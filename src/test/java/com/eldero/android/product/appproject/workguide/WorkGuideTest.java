/*
 * Walks the work-guide screens against the test server: the matter list with paging, one matter's
 * detail with its expandable fields and six links, and the lists and viewer those links open.
 * open() clicks a text and then starts the intent that click produced, so each step runs the real
 * next activity; detail() builds on it from HomeTest.home(). Some tests edit the server's
 * "matters" JSON in place and put the removed fields back in finally, because later tests read the
 * same data.
 */
package com.eldero.android.product.appproject.workguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldero.android.product.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.eldero.android.product.home.HomeTest;
import com.eldero.android.product.run.AppScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The work guide: list, item detail, its flow/condition/basis viewer and its material/fee/FAQ lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WorkGuideTest {

    /** Taps the text and starts the screen the tap asked for. */
    static Activity open(Activity from, String text) throws Exception {
        AppScreen.click(from, text);
        // The click must start its activity synchronously, or nextStarted() has nothing to give.
        return AppScreen.start(AppScreen.nextStarted()).get();
    }

    /** The detail of 户口迁移审批 (E004), opened from the home page, once loaded. */
    static Activity detail() throws Exception {
        Activity d = open(HomeTest.home(), "户口迁移审批");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(d, "户口迁移审批") != null)); // selectDetail.do answered
        return d;
    }

    static void shows(View root, String... texts) {
        for (String text : texts) {
            assertNotNull(text, AppScreen.find(root, text));
        }
    }

    /** Taps the "查看" of the row titled so; returns the dialog it shows. */
    static View dialogOf(Activity list, String row) {
        // The 查看 button is searched for only within the row title's parent, so a row's title and
        // button must share that parent.
        AppScreen.find((View) AppScreen.find(list, row).getParent(), "查看").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void workListPagesByTenRefreshesAndOpensTheDetail() throws Exception {
        HomeTest.more(HomeTest.home(), "办事事项");
        Activity list = AppScreen.start(AppScreen.nextStarted()).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "高龄老人津贴申领") != null));
        assertNull(AppScreen.find(list, "残疾人证办理"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        List<String> log = AppScreen.server().log;
        for (int round = 0; round < 2; round++) { // load more, then refresh and load more again: page 2 each time
            assertTrue(refresh.autoLoadmore());
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "残疾人证办理") != null));
            // The request log must show selectdeplist.do asking for page 2 after the first page.
            assertTrue(log.get(log.size() - 1), log.get(log.size() - 1).matches(".*selectdeplist.do.*page=2.*"));
            assertTrue(refresh.autoRefresh());
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "残疾人证办理") == null));
        }
        AppScreen.click(list, "企业设立登记");
        Intent next = AppScreen.nextStarted();
        // The item's identifier and code travel as the i_id and ecode extras.
        assertEquals("11440700MB005 E005", next.getStringExtra("i_id") + " " + next.getStringExtra("ecode"));
    }

    @Test
    public void aFailedOrListlessLoadMoreEndsSoItCanBeRetried() throws Exception {
        HomeTest.more(HomeTest.home(), "办事事项");
        Activity list = AppScreen.start(AppScreen.nextStarted()).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "高龄老人津贴申领") != null));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        String server = System.getProperty("app.server");
        try {
            System.setProperty("app.server", "http://127.0.0.1:1"); // the server can't be reached
            assertTrue(refresh.autoLoadmore());
            assertTrue(AppScreen.waitFor(() -> ShadowToast.getLatestToast() != null));
        } finally {
            System.setProperty("app.server", server);
        }
        JsonObject matters = AppScreen.server().data("matters");
        JsonElement items = matters.remove("items"); // the server answers with its error, no "list"
        try {
            assertTrue(refresh.autoLoadmore());
            // autoLoadmore returns true only after the previous load more has ended, so polling it
            // shows that a listless answer also ends the load.
            assertTrue(AppScreen.waitFor(refresh::autoLoadmore));
        } finally {
            matters.add("items", items);
        }
        // The earlier load more may still be ending when items come back, so each poll tries again
        // until the page-2 row shows.
        assertTrue(AppScreen.waitFor(() -> {
            refresh.autoLoadmore();
            return AppScreen.find(list, "残疾人证办理") != null;
        }));
    }

    @Test
    public void detailShowsTheMappedFieldsMoreInfoAndSixLinks() throws Exception {
        Activity d = detail();
        shows(d.getWindow().getDecorView(), "户口迁移审批", "市政务服务中心,市公安局", "10个工作日", "市民服务中心一楼综合受理区");
        // 行政许可 is one of the hidden fields, so it shows only after 查看更多信息.
        assertNull(AppScreen.find(d, "行政许可"));
        AppScreen.click(d, "查看更多信息");
        shows(d.getWindow().getDecorView(), "收起更多信息", "11440700MB004", "行政许可", "承诺件", "市级", "自然人",
                "20个工作日", "否", "1次", "0750-12345");
        AppScreen.click(d, "收起更多信息");
        assertNull(AppScreen.find(d, "行政许可"));

        // List links carry TYPE and a list ENTITY and are joined as TITLE+TYPE+" "+size, e.g.
        // "办理材料FILE 2" for two materials. The viewer links carry title, picture and words, joined
        // as title+picture+"|"+words: the flow gives only a picture, while the condition and basis
        // give only words.
        String[][] links = {{"办理材料", "FILE 2"}, {"收费标准", "FEE 1"}, {"常见问题", "QUEST 1"},
                {"办理流程", "files/pic3.png|"}, {"受理条件", "|申请人材料齐全、符合法定形式。"}, {"设定依据", "|《中华人民共和国行政许可法》"}};
        for (String[] link : links) {
            AppScreen.click(d, link[0]);
            Intent next = AppScreen.nextStarted();
            String got = next.hasExtra("TYPE") ? next.getStringExtra("TITLE") + next.getStringExtra("TYPE") + " "
                    + ((List<?>) next.getSerializableExtra("ENTITY")).size()
                    : next.getStringExtra("title") + next.getStringExtra("picture") + "|" + next.getStringExtra("words");
            assertEquals(link[0] + link[1], got);
        }
    }

    @Test
    public void detailAndMaterialWithoutTheirCodesStillBindAndOpen() throws Exception {
        JsonObject common = AppScreen.server().data("matters").getAsJsonObject("common");
        JsonObject form = common.getAsJsonArray("materials").get(0).getAsJsonObject();
        // Removes field_67 and field_104 from the detail and sets the first material's
        // MaterialType to JSON null, so the detail and the material dialog must still bind without
        // those codes.
        JsonElement object = common.remove("field_67"), level = common.remove("field_104"), type = form.remove("MaterialType");
        form.add("MaterialType", JsonNull.INSTANCE);
        try {
            Activity d = detail();
            AppScreen.click(d, "查看更多信息");
            shows(d.getWindow().getDecorView(), "收起更多信息", "其他组织");
            shows(dialogOf(open(d, "办理材料"), "申请表"), "电子", "必需");
        } finally {
            common.add("field_67", object);
            common.add("field_104", level);
            form.add("MaterialType", type);
        }
    }

    @Test
    public void aDetailWithItsFlowSerializes() throws Exception {
        WorkDetailBean bean = new WorkDetailBean();
        bean.setLct(new WorkDetailBean.Lct());
        // writeObject throws NotSerializableException if WorkDetailBean or its Lct holds anything
        // that can't be serialized; the test passes when nothing is thrown.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(bean);
    }

    @Test
    public void flowViewerShowsThePictureWhenGivenElseTheText() throws Exception {
        Activity d = detail();
        Activity flow = open(d, "办理流程");
        // When a picture is given, the image is shown and the text scroll view is hidden.
        assertTrue(flow.findViewById(R.id.lct_iamge_iv).isShown());
        assertFalse(flow.findViewById(R.id.words_sv).isShown());
        List<String> log = AppScreen.server().log;
        // The log proves the viewer fetched the picture from the server.
        assertTrue(AppScreen.waitFor(() -> log.contains("/files/pic3.png")));
        Activity condition = open(d, "受理条件");
        // The condition has no picture, so its text is shown instead.
        assertFalse(condition.findViewById(R.id.lct_iamge_iv).isShown());
        shows(condition.getWindow().getDecorView(), "受理条件", "申请人材料齐全、符合法定形式。");
    }

    @Test
    public void materialFeeAndFaqListsShowTheirDialogs() throws Exception {
        Activity d = detail();
        Activity materials = open(d, "办理材料");
        View form = dialogOf(materials, "申请表");
        shows(form, "纸质", "申请人自备", "1份", "必需", "按样表如实填写", "填写完整、签名清晰");
        // Clicking the file name starts an ACTION_VIEW intent whose URL is built from the file's
        // fileurl and name.
        AppScreen.find(form, "申请表.png").performClick();
        Intent download = AppScreen.nextStarted();
        assertEquals(Intent.ACTION_VIEW + " http://www.govservice.example/fwmh/item/downloadfile.do?fileurl=form.png&name=form.png",
                download.getAction() + " " + download.getData());
        shows(dialogOf(materials, "申请人身份证明"), "电子", "政府部门核发", "暂无");

        // Each list opens its own dialog for the row tapped, here the fee row's dialog.
        shows(dialogOf(open(d, "收费标准"), "不收费"), "不收费", "0元");
        shows(open(d, "常见问题").getWindow().getDecorView(), "可以委托他人办理吗？", "可以，需提供委托书及受托人身份证明。");
    }
}
