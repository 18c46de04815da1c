/*
 * Exercises the info lists under Robolectric in two ways. Through the app, the 要闻 tab and the 政务公开
 * columns run against AppScreen.server(). Directly, the adapters, InfoListParser and InfoRouter
 * run on a bare Activity. The helpers news() and column() open a tab and wait for its content, and
 * tap() advances the main looper a second before each click. open() starts the intent the last tap
 * produced, and shown() returns the first visible view of a given type by a depth-first walk, so
 * finds skip the pages the pager keeps off screen.
 */
package com.eldero.android.product.infolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListOldAdapter;
import com.eldero.android.product.component.infolist.adapter.StaggeredAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.eldero.android.product.widget.waterfall.WaterfallListView;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The info lists as the channels join them, against the server stand-in (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InfoListTest {

    /** The app's tap guard keeps the last tap's time across tests, while each test's clock starts anew. */
    @Before
    @After
    public void forgetLastTap() {
        AppScreen.forgetLastTap();
    }

    @Test
    public void newsTabCachesPagesRefreshesAndOpensArticle() throws Exception {
        StubServer server = AppScreen.server();
        Activity main = news();
        // The first page is also written to the InfoBeanDao: ten rows of resource 8 marked "c".
        assertEquals(10, AppInitializer.getInstance().getInfoBeanDao().queryBuilder().where(
                InfoBeanDao.Properties.ResourceId.eq("8"), InfoBeanDao.Properties.Mark.eq("c")).count());
        // The list is looked up under the visible refresh layout, because the pager keeps other
        // tabs' layouts with the same ids.
        RecyclerView list = shown(main, SmartRefreshLayout.class).findViewById(R.id.info_rv);
        int asked = server.log.size();
        // Loading more grows the list from 10 to 13 rows, and the page request it sends carries
        // orderid=10.
        shown(main, SmartRefreshLayout.class).autoLoadmore();
        assertTrue(AppScreen.waitFor(() -> list.getAdapter().getItemCount() == 13));
        String more = server.log.stream().skip(asked).filter(r -> r.contains("/infolist.do")).findFirst().get();
        assertTrue(more, more.contains("orderid=10"));
        shown(main, SmartRefreshLayout.class).autoRefresh();
        // A refresh brings the count back to 10, so the reloaded first page replaces the list
        // rather than adding to it.
        assertTrue(AppScreen.waitFor(() -> list.getAdapter().getItemCount() == 10));
        tap(main, "全市一季度经济运行稳中向好");
        assertEquals("8002", AppScreen.nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfoId());
    }

    /** The topic item (infotype 9) opens column tabs: a banner list whose rows route by kind, and a grid. */
    @Test
    public void topicShowsBannerListAndGridAndRoutesEachKind() throws Exception {
        Activity main = news();
        RecyclerView list = shown(main, SmartRefreshLayout.class).findViewById(R.id.info_rv);
        shown(main, SmartRefreshLayout.class).autoLoadmore();
        // The topic row is the last of the 13 rows, on the second page, so the list is loaded
        // further and scrolled to position 12 before the tap; the wait's result is not checked,
        // and a missing row fails at the tap.
        AppScreen.waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // The leading spaces belong to the displayed title and are kept in the text looked up.
        tap(main, "  数字政府建设专题");
        Activity topic = open();
        assertTrue(AppScreen.texts(topic), AppScreen.waitFor(() -> AppScreen.find(topic, "滨江新城建设全面提速") != null
                && AppScreen.find(topic, "  政务服务中心街景") != null));
        // The banner's first child holds the slides; the first slide opens an article whose id
        // starts with "110".
        ViewGroup slides = (ViewGroup) shown(topic, Banner.class).getChildAt(0);
        slides.getChildAt(0).performClick();
        assertTrue(AppScreen.nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfoId().startsWith("110"));
        // Each remaining row kind routes differently: a link gives a URL extra, a video opens a
        // player with its address, the location opens a map page with address and coordinates, and
        // the street view opens its own page.
        tap(topic, "  政务服务网上办事大厅");
        assertEquals("http://demo.portal.example/files/about.html", AppScreen.nextStarted().getStringExtra("URL"));
        tap(topic, "数字政府建设宣传片");
        Activity video = open();
        AppScreen.waitFor(() -> shown(video, JZVideoPlayerStandard.class) != null);
        assertEquals("http://demo.portal.example/files/video.mp4", shown(video, JZVideoPlayerStandard.class).getCurrentUrl());
        tap(topic, "  政务服务中心位置");
        Activity map = open();
        assertNotNull(AppScreen.find(map, "江海路1号"));
        assertNotNull(AppScreen.find(map, "经纬度：22.58, 113.08"));
        tap(topic, "  政务服务中心街景");
        assertNotNull(AppScreen.find(open(), "街景"));
        // Switching to the "图说政务" tab shows the grid, whose item opens article 7202.
        tap(topic, "图说政务");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(topic, "掌上办事指南") != null));
        tap(topic, "掌上办事指南");
        assertEquals("7202", AppScreen.nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfoId());
    }

    @Test
    public void pictureNewsOpensPhotoBrowsing() throws Exception {
        Activity main = column("图片新闻", "政务服务大厅新貌");
        tap(main, "政务服务大厅新貌");
        Activity photos = open();
        // "1/2" is the position among two photos; the comment count comes from the same page load.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(photos, "1/2") != null && AppScreen.find(photos, "共5条评论") != null));
        assertNotNull(AppScreen.find(photos, "综合受理窗口"));
        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.photo_browse_pager)).setCurrentItem(1);
        AppScreen.idle();
        assertNotNull(AppScreen.find(photos, "自助服务区"));
        tap(photos, "保存");
        assertTrue(AppScreen.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径为：")));
        // The toast starts with the 6-character prefix "保存路径为：", so substring(6) leaves the saved
        // file's path, and a non-empty file proves the save.
        String saved = ShadowToast.getTextOfLatestToast().substring(6);
        assertTrue(saved, new java.io.File(saved).length() > 0);
        tap(photos, "共5条评论");
        Activity comments = open();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(comments, "共5条评论") != null));
    }

    /** A pull at the top of the picture waterfall asks for the first page again. */
    @Test
    public void waterfallPullAtTheTopRefreshes() throws Exception {
        StubServer server = AppScreen.server();
        Activity main = column("图片新闻", "政务服务大厅新貌");
        WaterfallListView list = shown(main, WaterfallListView.class);
        int asked = server.log.size();
        // One gesture with a shared down time: down at y 100, moves to 300 and 600, up at 600, a
        // 500-pixel drag downward from the top of the list.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        // The log is copied first so the range from asked to the current size is read from one
        // snapshot; the match needs the picture column 32 and type=1.
        assertTrue(AppScreen.waitFor(() -> new ArrayList<>(server.log).subList(asked, server.log.size()).stream()
                .anyMatch(r -> r.contains("infolist.do") && r.contains("resourceid=32") && r.contains(" type=1,"))));
    }

    /** The search bar of each list kind that shows one opens the search page for its column. */
    @Test
    public void searchBarsOpenSearchForTheirColumn() throws Exception {
        // Each pair is a column name and the resource id its search intent must carry.
        String[][] columns = {{"政务动态", "31"}, {"通知公告", "130"}, {"图片新闻", "32"}};
        for (String[] c : columns) {
            Activity main = column(c[0], null);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Without this step onScreen could not tell the current page's bar from its
            // neighbours'.
            main.findViewById(R.id.column_vp).computeScroll(); // a frame moves the pager to the page
            View bar = onScreen(main.getWindow().getDecorView());
            assertNotNull(c[0], bar);
            // Each pass opens MainActivity again, so the guard is reset to keep the previous
            // pass's tap from dropping this one.
            AppScreen.forgetLastTap();
            bar.performClick();
            Intent search = AppScreen.nextStarted();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(c[1], search.getStringExtra("resourceid"));
        }
    }

    /** The shown search bar that lies on the screen (the pager keeps its neighbours beside it). */
    private static View onScreen(View view) {
        // All three checks are needed: the pager's neighbour pages are shown too, but lie off
        // screen, where getGlobalVisibleRect returns false.
        if (view.getId() == R.id.search_rl && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void singleInfoColumnShowsArticleInChosenSizeAndOpensImages() throws Exception {
        // Font position 2 leads to doZoom('14px', '24px') once the page has finished.
        SPUtils.getInstance().put("font_pos", 2);
        Activity main = column("机构职能", null);
        AppScreen.waitFor(() -> shown(main, WebView.class) != null);
        WebView web = shown(main, WebView.class);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("市人民政府主要职能"));
        // The page-finished callback is called by hand, since the shadow web view runs no page
        // load that would call it.
        shadow.getWebViewClient().onPageFinished(web, "");
        assertEquals("javascript:doZoom('14px', '24px')", shadow.getLastLoadedUrl());
        // arg1 lists image URLs each ended by ';', arg2 is the tapped one and arg3 ends in the
        // title after ';'; b.png is second in the list, so INDEX is 1 and TITLE is "职能".
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?arg1=http://h/a.png;http://h/b.png;&arg2=http://h/b.png&arg3=;职能");
        Intent photos = AppScreen.nextStarted();
        assertEquals(1, photos.getIntExtra("INDEX", -1));
        assertEquals("职能", photos.getStringExtra("TITLE"));
    }

    @Test
    public void oldStyleListsOpenArticleOrRemotePage() throws Exception {
        Activity main = column("通知公告", "关于开展2024年度事业单位公开招聘工作的公告");
        tap(main, "关于开展2024年度事业单位公开招聘工作的公告");
        Activity article = open();
        // Articles opened from the old-style list carry FROM "old_zc".
        assertEquals("old_zc", article.getIntent().getStringExtra("FROM"));
        WebView web = shown(article, WebView.class);
        assertTrue(AppScreen.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // Each triple is a tab label, the title to tap and the query the opened page's https
        // address must end with.
        for (String[] live : new String[][]{{"网上直播", "市政府新闻发布会：城市更新三年行动", "titleid=9102&type=1"},
                {"在线访谈", "市教育局谈义务教育招生政策", "titleid=9002&type=2"}}) {
            tap(main, live[0]);
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(main, live[1]) != null));
            tap(main, live[1]);
            Activity page = open();
            String url = Shadows.shadowOf(shown(page, WebView.class)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://") && url.endsWith(live[2]));
        }
    }

    /** Each list type has its row layout and holder (unknown ones, and "4"/"5" without picture, fall back). */
    @Test
    public void rowStylesFollowListType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Types "1" to "14" map to styles 0 to 13, and "101" and "102" keep their number. The last
        // three rows have no picture: "4" and "5" then fall back to style 1, and the unknown "99"
        // to 0.
        String[] types = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "101", "102", "4", "5", "99"};
        int[] styles = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 101, 102, 1, 1, 0};
        List<InfoBean> rows = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            InfoBean bean = new InfoBean();
            bean.setListType(types[i]);
            bean.setInfotitle("t" + i);
            // The time is given as epoch milliseconds in a string.
            bean.setTime("1715743800000");
            bean.setSource("s");
            bean.setCommentcount(3);
            bean.setTagname("新");
            bean.setTagcolor("#ff0000");
            bean.setImageurl(i < 16 ? "http://h/a.png,http://h/b.png,http://h/c.png" : "");
            rows.add(bean);
        }
        InfoListNewAdapter adapter = new InfoListNewAdapter(new LinearLayoutHelper(), activity);
        adapter.setData(rows);
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < types.length; i++) {
            int style = adapter.getItemViewType(i);
            assertEquals(types[i], styles[i], style);
            // Creating and binding a holder for every style checks that each row layout has the
            // title view and shows the title.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, style);
            adapter.onBindViewHolder(holder, i);
            assertEquals("t" + i, ((TextView) holder.itemView.findViewById(R.id.infolist_item_title)).getText().toString());
        }
        // Position 9 holds type "10", style 9; in that row the time field shows the comment count
        // as "3评".
        RecyclerView.ViewHolder picNews = adapter.onCreateViewHolder(parent, 9);
        adapter.onBindViewHolder(picNews, 9);
        assertEquals("3评", ((TextView) picNews.itemView.findViewById(R.id.infolist_item_time)).getText().toString());
    }

    /** A title-and-time row whose item has no source, in the new and the old list, hides the source line. */
    @Test
    public void titleTimeRowsWithoutSource() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InfoBean bean = new InfoBean();
        bean.setListType("2");
        List<InfoBean> rows = new ArrayList<>(Arrays.asList(bean));
        InfoListNewAdapter adapter = new InfoListNewAdapter(new LinearLayoutHelper(), activity);
        adapter.setData(rows);
        // Both adapters read the same one-row list, so the loop checks the source line in each
        // layout.
        InfoListOldAdapter old = new InfoListOldAdapter(new LinearLayoutHelper(), 2);
        old.setData(rows);
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> a : Arrays.<RecyclerView.Adapter<RecyclerView.ViewHolder>>asList(adapter, old)) {
            RecyclerView.ViewHolder holder = a.onCreateViewHolder(new FrameLayout(activity), a.getItemViewType(0));
            a.onBindViewHolder(holder, 0);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.infolist_item_source).getVisibility());
        }
    }

    /**
     * Voice rows (the player as on a device): an address it cannot open, a clip tapped again while it
     * loads, played to its end, then the first row tapped again.
     */
    @Test
    public void voiceRowsPlayTheirClips() throws Exception {
        // Every player created gets EMULATE behaviour, so calls in the wrong state take the
        // player's error path instead of failing the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Setting the first address throws an IOException; the second plays for 2000 ms after a
        // 500 ms preparation.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://h/gone.mp3"), new IOException("gone"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/a.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 500));
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<InfoBean> rows = new ArrayList<>();
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        InfoListNewAdapter adapter = new InfoListNewAdapter(new LinearLayoutHelper(), activity);
        adapter.setData(rows);
        for (String url : new String[]{"http://h/gone.mp3", "http://h/a.mp3"}) {
            InfoBean bean = new InfoBean();
            bean.setListType("14");
            bean.setAudiourl(url);
            rows.add(bean);
            // View type 13 is the style for list type "14", as rowStylesFollowListType shows.
            holders.add(adapter.onCreateViewHolder(new FrameLayout(activity), 13));
            adapter.onBindViewHolder(holders.get(rows.size() - 1), rows.size() - 1);
        }
        View gone = holders.get(0).itemView.findViewById(R.id.rl_iv_audio);
        View clip = holders.get(1).itemView.findViewById(R.id.rl_iv_audio);
        // The row that cannot open is tapped first, then the good clip twice, the second time
        // while it is still preparing.
        gone.performClick();
        clip.performClick();
        clip.performClick();
        // One second passes the 500 ms preparation, so the clip is playing and its row is flagged.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rows.get(1).isVideoShow);
        adapter.onBindViewHolder(holders.get(1), 1); // the list draws the playing row again
        // Three more seconds pass the 2000 ms length; the flag is cleared once the clip ends.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppScreen.waitFor(() -> !rows.get(1).isVideoShow));
        // The first row is tapped once more after playback ended; the test passes if this throws
        // nothing.
        gone.performClick();
    }

    /** A waterfall row drawn again for an item without picture keeps the placeholder, not the earlier picture. */
    @Test
    public void waterfallRowDrawnAgainDropsItsEarlierPicture() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<InfoBean> rows = new ArrayList<>();
        // The first row's picture is served by the server, the second row has none.
        for (String url : new String[]{AppScreen.server().url() + "/files/weibo1.png", ""}) {
            InfoBean bean = new InfoBean();
            bean.setImageurl(url);
            rows.add(bean);
        }
        StaggeredAdapter adapter = new StaggeredAdapter(activity);
        adapter.setData(rows);
        FrameLayout parent = new FrameLayout(activity);
        // The row view made for position 0 is passed back as the view to reuse for position 1, as
        // a list does when scrolling.
        View row = adapter.getView(0, null, parent);
        adapter.getView(1, row, parent);
        android.widget.ImageView picture = row.findViewById(R.id.news_pic);
        // assertFalse on the wait means that for the whole wait the picture stayed the
        // placeholder, so the earlier row's download never landed in the reused view.
        assertFalse(AppScreen.waitFor(() -> Shadows.shadowOf(picture.getDrawable()).getCreatedFromResId()
                != R.drawable.general_default_imagebg2_1));
    }

    @Test
    public void parserKeepsRowsAndServerMessage() {
        InfoListParser parser = new InfoListParser();
        // A reply with only a code and a message still yields one entity, carrying the message and
        // no rows.
        InfoListEntity message = parser.parseInfoList("{\"modecode\":\"1\",\"message\":\"栏目不存在\"}").get(0);
        assertEquals("栏目不存在", message.getMessage());
        assertEquals(null, message.getInfo());
        InfoListEntity page = parser.parseInfoList("{\"flag\":\"f1\",\"resource\":[{\"resourceid\":\"8\",\"resourcetitle\":"
                + "[{\"titleid\":\"1\",\"titlesubtext\":\"a b\",\"imageurl\":\"x_source.jpg\",\"orderid\":3}]}]}").get(0);
        InfoBean row = page.getInfo().get(0);
        // Traced: flag f1, resource 8 and mark "c" come from the page, "a b" loses its space,
        // "_source" becomes "_middle", orderid stays 3, and iscomment is 1 without being in the
        // reply.
        assertEquals("f1|8|c|ab|x_middle.jpg|3|1", page.getFlag() + "|" + row.getResourceId() + "|" + row.getMark() + "|"
                + row.getTitleSubtext() + "|" + row.getImageurl() + "|" + row.getOrderId() + "|" + row.getIscomment());
    }

    @Test
    public void routerBranches() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InfoBean bean = new InfoBean();
        bean.setInfoType("7");
        bean.setPoiLocation("22.58");
        // Info type 7 with only a latitude as its location starts no activity.
        InfoRouter.openInfo(activity, bean, "");
        assertEquals(null, AppScreen.nextStarted());
        bean.setInfoType("8");
        bean.setZtid("441");
        // Info type 8 with a topic id, opened from "push", gives TYPE 2 in BUNDLE_ZT and adds
        // FLAG_ACTIVITY_NEW_TASK.
        InfoRouter.openInfo(activity, bean, "push");
        Intent topic = AppScreen.nextStarted();
        assertEquals(2, topic.getBundleExtra("BUNDLE_ZT").getInt("TYPE"));
        assertTrue((topic.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        bean.setInfoType("");
        // An empty info type falls through to ArticleActivity.
        InfoRouter.openInfo(activity, bean, "");
        assertEquals(ArticleActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());
    }

    /** The main screen's 要闻 tab once its first page came from the server. */
    private static Activity news() throws Exception {
        Activity main = AppScreen.main().get();
        AppScreen.click(main, "要闻");
        // The tab counts as loaded only once the visible list holds the first page's 10 rows.
        assertTrue(AppScreen.waitFor(() -> shown(main, SmartRefreshLayout.class) != null && ((RecyclerView) shown(main,
                SmartRefreshLayout.class).findViewById(R.id.info_rv)).getAdapter().getItemCount() == 10));
        return main;
    }

    /** The main screen's 政务公开 tab with one column chosen, once the given text shows. */
    private static Activity column(String name, String text) throws Exception {
        Activity main = AppScreen.main().get();
        AppScreen.click(main, "政务公开");
        // The waits' results are not checked here; a null text skips the second wait, and a
        // missing name or text fails at the caller's next step.
        AppScreen.waitFor(() -> AppScreen.find(main, name) != null);
        tap(main, name);
        AppScreen.waitFor(() -> text == null || AppScreen.find(main, text) != null);
        return main;
    }

    /** A tap a second after the last one (the app drops taps closer than half a second). */
    static void tap(Activity activity, String text) {
        // A simulated second passes the half-second guard and also runs whatever the previous step
        // left queued on the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreen.click(activity, text);
    }

    static Activity open() throws Exception {
        // Consumes the next started intent, so it must follow the tap that produced one.
        return AppScreen.start(AppScreen.nextStarted()).get();
    }

    public static <T extends View> T shown(Activity activity, Class<T> type) {
        return shown(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T shown(View view, Class<T> type) {
        // A view that is not shown hides its whole subtree, so the walk returns at once without
        // descending.
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
