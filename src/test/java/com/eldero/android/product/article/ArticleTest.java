/*
 * Drives the article screen under Robolectric against the stub server. One test opens a news item
 * from the main screen's 要闻 list and checks the rendered HTML, the font size and colour scripts,
 * collecting, sharing, image viewing, and file and external links. The other opens an info that
 * does not exist and checks the no-data view. Both rely on AppScreen to start activities, idle the
 * main looper and poll conditions, and on tap to space clicks past the app's tap guard.
 * Preferences and the collect table carry over between tests, so the first test resets them before
 * it starts.
 */
package com.eldero.android.product.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.infolist.InfoListTest;
import com.eldero.android.product.run.AppScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** The app's tap guard keeps the last tap's time across tests, while each test's clock starts anew. */
    @Before
    @After
    public void forgetLastTap() {
        // Running this both before and after each test means a stale tap time can neither drop a
        // test's first tap nor drop the next test's first tap.
        AppScreen.forgetLastTap();
    }

    @Test
    public void articleFromNewsShowsHtmlAndSetsFontColourCollectsSharesOpensImagesAndFiles() throws Exception {
        // The server is kept for its request log, which is read later to find the share request.
        StubServer server = AppScreen.server();
        // Setting font_pos to 1 and emptying the collect table gives a known start: the first zoom
        // script is expected to be 17px/27px, and the collect count to go from 0 to 1.
        SPUtils.getInstance().put("font_pos", 1); // preferences and database outlive a test
        AppInitializer.getInstance().getSCInfoBeanDao().deleteAll();
        Activity main = AppScreen.main().get();
        AppScreen.click(main, "要闻");
        AppScreen.waitFor(() -> AppScreen.find(main, "市政府召开常务会议 研究部署稳就业惠民生工作") != null);
        AppScreen.click(main, "市政府召开常务会议 研究部署稳就业惠民生工作");
        // The intent the list click started is kept so the same article can be opened again at the
        // end.
        Intent intent = AppScreen.nextStarted();
        Activity page = AppScreen.start(intent).get();
        WebView web = InfoListTest.shown(page, WebView.class);
        ShadowWebView shadow = Shadows.shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        // The HTML is loaded only after the article request answers, so the test polls for it
        // instead of reading it at once.
        assertTrue(AppScreen.waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null));
        String html = shadow.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(">市政府召开常务会议 研究部署稳就业惠民生工作</div>") && html.contains("落实落细各项援企稳岗政策")
                && html.contains("<img src=\"http://demo.portal.example/files/pic1.png\""));
        // Robolectric's WebView never finishes a page by itself, so onPageFinished is called by
        // hand; after it, the last loaded URL is the doZoom call for font_pos 1.
        client.onPageFinished(web, "");
        assertEquals("javascript:doZoom('17px', '27px')", shadow.getLastLoadedUrl());

        // Picking item 0 and pressing OK reloads doZoom with 20px/32px and saves 0 under font_pos.
        tap(page, R.id.font_set);
        android.support.v7.app.AlertDialog fonts = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        fonts.getListView().performItemClick(null, 0, 0);
        fonts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
        assertEquals("javascript:doZoom('20px', '32px')", shadow.getLastLoadedUrl());
        assertEquals(0, SPUtils.getInstance().getInt("font_pos", 1));
        // bg_btn opens the colour choices, and color01 then loads doColor with its two colours.
        tap(page, R.id.bg_btn);
        tap(page, R.id.color01);
        assertEquals("javascript:doColor('#0000ff', '#ffff00')", shadow.getLastLoadedUrl());

        // The toast shows at once, but the row reaches the database later, hence the wait on the
        // count.
        tap(page, R.id.content_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppScreen.waitFor(() -> AppInitializer.getInstance().getSCInfoBeanDao().count() == 1));

        // the share picture is on disk before the first share is tapped
        File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share/8001.png");
        assertTrue(AppScreen.waitFor(shared::exists));
        // The log size before the tap lets the check below skip the requests made while the page
        // opened.
        int asked = server.log.size();
        tap(page, R.id.content_share);
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        platforms.getListView().performItemClick(null, 0, 0);
        // Picking platform 0 must send a request carrying titleid=8001, the info id the share
        // picture is named by.
        assertTrue(AppScreen.waitFor(() -> server.log.stream().skip(asked).anyMatch(r -> r.contains("titleid=8001"))));

        client.shouldOverrideUrlLoading(web, "js://webview?arg1=http://h/a.png;http://h/b.png;&arg2=http://h/b.png&arg3=src;title");
        Intent photos = AppScreen.nextStarted();
        assertEquals("[http://h/a.png, http://h/b.png]", photos.getStringArrayListExtra("URLS").toString());
        assertEquals(1, photos.getIntExtra("INDEX", -1));
        String line = "file:///android_asset/images/line.png";
        // In this list c is fifth in arg1, but INDEX comes out 2, so the line.png separator
        // entries are not counted.
        client.shouldOverrideUrlLoading(web, "js://webview?arg1=http://h/a.png;" + line + ";http://h/b.png;" + line
                + ";http://h/c.png;&arg2=http://h/c.png&arg3=src;title");
        assertEquals(2, AppScreen.nextStarted().getIntExtra("INDEX", -1)); // two separators before c
        // A file link asks for confirmation first; pressing OK starts ACTION_VIEW on the file URL.
        client.shouldOverrideUrlLoading(web, "http://demo.portal.example/files/guide.pdf");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
        Intent file = AppScreen.nextStarted();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("http://demo.portal.example/files/guide.pdf", file.getDataString());
        // With checkActivities on, a start that no activity resolves fails, so the weixin link
        // ends in the 打开链接失败 toast; it is switched off again so later starts are recorded as
        // usual.
        Shadows.shadowOf(page.getApplication()).checkActivities(true); // a link no installed app opens
        client.shouldOverrideUrlLoading(web, "weixin://dl/moments");
        assertEquals("打开链接失败", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(page.getApplication()).checkActivities(false);

        // opened again, the page knows the info is collected: a tap removes it
        Activity again = AppScreen.start(intent).get();
        // The tap on the freshly started page removes the row saved by the first page.
        tap(again, R.id.content_collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(AppScreen.waitFor(() -> AppInitializer.getInstance().getSCInfoBeanDao().count() == 0));
    }

    @Test
    public void missingArticleShowsTheServersMessage() throws Exception {
        AppScreen.server();
        // The stub server has no info with id 99999 and answers with the message that the page
        // then toasts.
        InfoBean bean = new InfoBean();
        bean.setInfoId("99999");
        // start needs an activity to start from; a bare Robolectric activity is enough, and the
        // started intent is read back with nextStarted.
        ArticleActivity.start(Robolectric.setupActivity(Activity.class), bean, "");
        Activity page = AppScreen.start(AppScreen.nextStarted()).get();
        assertTrue(AppScreen.waitFor(() -> page.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
        assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A tap a second after the last one (the app drops taps closer than half a second). */
    private static void tap(Activity activity, int id) {
        // Idling the main looper for one second moves the clock past the half-second guard, and
        // idling after the click runs the work the click posted.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        AppScreen.idle();
    }
}
