/*
 * Robolectric tests for the personal-center area: logging in from it, its counts and shortcuts,
 * avatar upload, the old-style page with subscriptions and logout, the card list, favourite
 * articles and light apps, and paged messages. The static helpers lean on AppScreen. open() walks
 * from the main screen through the "更多" tab's dialog to the channel page, and account() registers
 * a user on the stub server and can log it in, using the app's own request objects through call().
 * pickPicture() answers the picker intent the screen last started. The stub server, the user and
 * favourite tables, SPUtils preferences and ClickUtil's tap guard all outlive a single test, so
 * each test first clears or sets the state it relies on.
 */
package com.eldero.android.product.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.mine.MineCardActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static com.eldero.android.product.run.AppScreen.click;
import static com.eldero.android.product.run.AppScreen.find;
import static com.eldero.android.product.run.AppScreen.nextStarted;
import static com.eldero.android.product.run.AppScreen.start;
import static com.eldero.android.product.run.AppScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Title of an article the server lists on the main screen; both favourite tests find it by
     * this exact text.
     */
    private static final String NEWS = "市政府召开常务会议 研究部署稳就业惠民生工作";

    /** Taps the "更多" tab of the main screen, then 我的 in its list; starts that channel page. */
    static Activity open(ActivityController<? extends Activity> main) throws Exception {
        // findViewsWithText appends every matching view in hierarchy order; the last match is
        // taken as the tab, so earlier views with the same text are passed over.
        ArrayList<View> found = new ArrayList<>();
        main.get().getWindow().getDecorView().findViewsWithText(found, "更多", View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(found.size() - 1);
        // The matched text view itself may not take taps, so this climbs to the first clickable
        // ancestor, the tab's container.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The tab shows a dialog listing channels; tapping "我的" there starts the channel activity,
        // which Robolectric only records, so it is started by hand next.
        tap(getLatestDialog(), "我的");
        return start(nextStarted()).get();
    }

    static void tap(Dialog dialog, String text) {
        // find returns null when the dialog shows no such text, so a missing entry fails here with
        // a NullPointerException; idling afterwards lets the tap's posted work run before the
        // caller goes on.
        find(dialog.getWindow().getDecorView(), text).performClick();
        AppScreen.idle();
    }

    /** Forgets the last tap: taps within 0.5 s are dropped, and an earlier test's may lie ahead of this clock. */
    static void later() {
        AppScreen.forgetLastTap();
    }

    /** Sends a request of the app and waits for its answer. */
    static String call(HttpRequest request) throws Exception {
        // A one-element array because the anonymous callback can only capture an effectively final
        // local; the callback writes its answer into slot 0.
        String[] answer = new String[1];
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                answer[0] = s;
            }

            @Override
            public void onFail(int code, String message) {
                // A failure also fills the slot, so the caller gets the server's message instead
                // of waiting; a null message leaves the slot empty, waitFor gives up after ten
                // seconds and null is returned.
                answer[0] = message;
            }
        });
        // waitFor idles the main looper between checks, so callbacks posted to it are delivered
        // while this polls.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers the e-mail account of 李四 (login type "2"), no user stored; logs it in if asked. */
    static UserInfoBean account(String email, boolean login) throws Exception {
        AppScreen.server();
        // With no stored user the app treats itself as logged out, whatever an earlier test left.
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        // The login type chooses which login screen the app opens; the tests expect
        // UserCommonLogin for "2".
        SPUtils.getInstance().put("login_type", "2");
        UserInfoBean user = new UserInfoBean();
        user.setLoginid(email);
        user.setPassword("pw1234");
        // Type "0" matches the "0" passed to login below.
        user.setType("0");
        user.setName("李四");
        // The registration answer is ignored, so registering an address a previous test already
        // registered does not stop the helper.
        call(new UserModel().submitUserInfo(user, true));
        if (login) {
            // The login answer is JSON parsed into a new UserInfoBean; storing it makes it the
            // current user that loadCurrentUser later returns, and this server copy is what the
            // caller receives.
            user = new Gson().fromJson(call(new UserModel().login(email, "pw1234", "0")), UserInfoBean.class);
            AppInitializer.getInstance().getUserInfoBeanDao().insert(user);
        }
        return user;
    }

    /** The screen the last tap started. */
    private static String started() {
        // nextStarted removes the intent it returns; the short class name is relative to the
        // package, e.g. ".component.user.activity.UserCommonLogin".
        return nextStarted().getComponent().getShortClassName();
    }

    /** Answers the picker the screen started with a picture, as the album does. */
    private static void pickPicture(Activity activity) throws Exception {
        // The picture's content does not matter, only that the file exists under a file URI the
        // screen can read.
        File picture = new File(activity.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result goes to the request behind the intent nextStarted pops, so the picker intent
        // must be the one still waiting there.
        Shadows.shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The page of a channel of a type outside 0-3 (MineFragment), started as the channel list does. */
    private static Activity oldMine() throws Exception {
        ChannelBean channel = new ChannelBean();
        channel.setName("个人中心");
        channel.setType("9");
        WrapFragmentActivity.startChannel(AppScreen.main().get(), channel);
        ActivityController<? extends Activity> mine = start(nextStarted());
        // Window focus is delivered explicitly, so any work the page does when it gains focus also
        // runs.
        mine.windowFocusChanged(true);
        return mine.get();
    }

    @Test
    public void personalCenterLogsInShowsCountsShortcutsAndUploadsAvatar() throws Exception {
        // Registered but not logged in, so the personal center offers "立即登录".
        account("center@b.cn", false);
        AppScreen.grantPermissions();
        Activity mine = open(AppScreen.main());
        click(mine, "立即登录");
        Intent toLogin = nextStarted();
        // The login screen follows the login type "2" that account() stored.
        assertEquals(".component.user.activity.UserCommonLogin", toLogin.getComponent().getShortClassName());
        Activity login = start(toLogin).get();
        ((EditText) login.findViewById(R.id.user_login_account)).setText("center@b.cn");
        ((EditText) login.findViewById(R.id.user_login_password)).setText("pw1234");
        login.findViewById(R.id.user_login_btn).performClick();
        // The counts come from getAllCount.do once the login result reaches the personal center,
        // which proves the page reloads after login.
        assertTrue(waitFor(() -> find(mine, "1250.00") != null)); // getAllCount.do
        assertNotNull(find(mine, "李四"));
        click(mine, "社保");
        Intent page = nextStarted();
        String path = "/jmpjtb/resources/lightapps/apps/social_security/index.html";
        // The intent carries the URL under the app's configured host, while the web view loads the
        // same path from the host in the app.server property, which the stub server set.
        assertEquals("https://demo.server.example" + path, page.getStringExtra("URL"));
        WebView web = start(page).get().findViewById(R.id.cordova_webview);
        assertEquals(System.getProperty("app.server") + path, Shadows.shadowOf(web).getLastLoadedUrl());
        String[][] shortcuts = {{"我的收藏", "FavoriteActivity"}, {"我的消息", "MessageActivity"},
                {"意见反馈", "OpinionActivity"}, {"帮助指南", "HelpGuideActivity"}, {"更多", "MineCardActivity"}};
        // Each pair is a shortcut's text and the end of the activity name its tap must start;
        // started() pops each intent, so every round checks only its own tap.
        for (String[] shortcut : shortcuts) {
            later();
            click(mine, shortcut[0]);
            assertTrue(shortcut[1], started().endsWith(shortcut[1]));
        }

        mine.findViewById(R.id.mine_user_avatar_iv).performClick();
        // The avatar tap shows a dialog whose content view holds a ListView of choices; item 1 is
        // the album choice.
        ViewGroup choices = getLatestDialog().findViewById(android.R.id.content);
        ((ListView) choices.getChildAt(0)).performItemClick(null, 1, 1); // 从相册中获取
        pickPicture(mine);
        // The upload is done once the stored current user's head URL names an uploaded file under
        // "/files/head_".
        assertTrue(waitFor(() -> new UserModel().loadCurrentUser().getHeadurl().contains("/files/head_")));
    }

    @Test
    public void oldMineTabSubscriptionsAvatarAndLogout() throws Exception {
        // Logged in from the start, so the old page shows the user's name and the logout button.
        account("old@b.cn", true);
        AppScreen.grantPermissions();
        Activity mine = oldMine();
        click(mine, "我的订阅");
        Activity subscribed = start(nextStarted()).get();
        // The subscribed channels arrive from mysubscribe.do; tapping one opens it as a channel
        // page.
        assertTrue(waitFor(() -> find(subscribed, "政策解读") != null)); // mysubscribe.do
        click(subscribed, "政策解读");
        assertEquals(".component.WrapFragmentActivity", started());

        // On this page tapping the user's name opens the avatar source dialog.
        click(mine, "李四");
        tap(getLatestDialog(), "从相册选择");
        pickPicture(mine);
        // Right after the pick, the newest dialog is the upload's progress dialog; it must show
        // first and then close when the answer arrives.
        Dialog progress = getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(waitFor(() -> !progress.isShowing()));
        assertEquals("头像上传成功", getTextOfLatestToast());
        assertTrue(new UserModel().loadCurrentUser().getHeadurl().contains("/files/head_"));

        click(mine, "退出登录");
        tap(getLatestDialog(), "确定");
        AppScreen.idle();
        assertNull(new UserModel().loadCurrentUser());
        // Logout also empties the stored subscription list.
        assertEquals("", SPUtils.getInstance().getString("subscribe_list", "")); // SubscribeModel.clearData
        // A fresh old page opened while logged out sends a tap on subscriptions to the login
        // screen.
        click(oldMine(), "我的订阅"); // a page opened logged out sends to the login of login_type "2"
        assertEquals(".component.user.activity.UserCommonLogin", started());
    }

    @Test
    public void failedAvatarUploadClosesItsProgressDialog() throws Exception {
        UserInfoBean user = account("gone@b.cn", true);
        // Only the stored copy changes; the upload sends a login id the server has never
        // registered.
        user.setLoginid("gone2@b.cn"); // an account the server does not know
        AppInitializer.getInstance().getUserInfoBeanDao().update(user);
        AppScreen.grantPermissions();
        Activity mine = oldMine();
        click(mine, "李四");
        tap(getLatestDialog(), "从相册选择");
        pickPicture(mine);
        Dialog progress = getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must close on failure as well, and the server's error message is
        // shown as the toast.
        assertTrue(waitFor(() -> !progress.isShowing()));
        assertEquals("账号不存在", getTextOfLatestToast());
    }

    @Test
    public void cardListOpensTheTappedCard() throws Exception {
        // Started straight from an intent, with no user or server set up by this test.
        Activity cards = start(new Intent(RuntimeEnvironment.getApplication(), MineCardActivity.class)).get();
        later();
        click(cards, "社会保障卡");
        assertTrue(nextStarted().getStringExtra("URL").contains("social_security"));
    }

    @Test
    public void articleSavedOnItsPageIsListedAsFavouriteAndOpens() throws Exception {
        AppScreen.server();
        // No saved favourites, so the list later holds only the article saved here.
        AppInitializer.getInstance().getSCInfoBeanDao().deleteAll();
        ActivityController<? extends Activity> main = AppScreen.main();
        waitFor(() -> find(main.get(), NEWS) != null);
        later();
        click(main.get(), NEWS);
        Activity article = start(nextStarted()).get();
        // The collect button is enabled only once the article page has loaded, so it is tapped
        // after that.
        assertTrue(waitFor(() -> article.findViewById(R.id.content_collect).isEnabled()));
        later();
        article.findViewById(R.id.content_collect).performClick();

        // The personal center is reached through the same main screen, so the favourites page
        // reads the row just saved.
        click(open(main), "我的收藏");
        Activity favorites = start(nextStarted()).get();
        assertTrue(waitFor(() -> find(favorites, NEWS) != null));
        click(favorites, NEWS);
        // The favourite keeps the article's id, which the opened page receives in its INFO_ENTITY
        // parcel.
        assertEquals("8001", nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfoId());
    }

    @Test
    public void noFavouritesPlaceholderLeavesWithTheFirstFavourite() throws Exception {
        AppInitializer.getInstance().getSCInfoBeanDao().deleteAll();
        // The io scheduler is swapped for the trampoline, so each load runs on the calling thread
        // and finishes before resume() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // each load answers at once
        try {
            ActivityController<? extends Activity> favorites = start(new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
            // Two empty reloads in a row must still leave the empty placeholder showing.
            for (int i = 0; i < 2; i++) {
                favorites.pause().resume(); // back from an article page, nothing saved
            }
            AppScreen.idle();
            assertNotNull(find(favorites.get(), "暂无收藏"));
            InfoBean info = new InfoBean();
            info.setInfoId("8001");
            info.setInfotitle(NEWS);
            // Saved directly through FavoriteManager; the next resume must reload, show it and
            // hide the placeholder.
            new FavoriteManager().saveFavorite(info);
            favorites.pause().resume();
            AppScreen.idle();
            assertNotNull(find(favorites.get(), NEWS));
            assertNull(find(favorites.get(), "暂无收藏"));
        } finally {
            // Restores the default schedulers so later tests in this JVM load in the background
            // again.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void favouriteAppsFollowCollectEventsAndEachRefresh() throws Exception {
        UserInfoBean user = account("apps@b.cn", true);
        Activity mine = open(AppScreen.main());
        FavoriteManager manager = new FavoriteManager();
        // Opens the light app with the arguments the home page's grid uses; "201" is the app id
        // the collect call sends.
        AppWebviewActivity.start(mine, "http://demo.server.example/index.html", "公积金查询", "", "", "201",
                "公积金查询", ""); // as the home page's light-app grid opens it
        Activity page = start(nextStarted()).get();
        assertTrue(waitFor(() -> find(page, "收藏") != null)); // the server's state: not collected
        click(page, "收藏");
        assertTrue(waitFor(() -> find(page, "已收藏") != null));
        RecyclerView sections = mine.findViewById(R.id.mine_rv);
        // The collect event must reach the personal center and grow its sections to six rows.
        assertTrue(waitFor(() -> sections.getAdapter().getItemCount() == 6)); // + title and one app
        // Scrolling lays out row 5, since find only matches shown views.
        sections.scrollToPosition(5);
        assertTrue(waitFor(() -> find(mine, "公积金查询") != null));
        ArrayList<View> more = new ArrayList<>();
        // Several section titles read "更多"; the last match in the list belongs to the
        // favourite-app title.
        sections.findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        more.get(more.size() - 1).performClick(); // the favourite-app title's

        Activity apps = start(nextStarted()).get();
        SmartRefreshLayout refresh = apps.findViewById(R.id.favorite_refresh_layout);
        for (String[] app : new String[][]{{"202", "社保查询"}, {"203", "个税查询"}}) {
            // Each app is collected on the server directly, so only the pull-to-refresh can bring
            // it onto the page.
            call(manager.addCollect(user.getLoginid(), user.getName(), app[0], app[1], "1"));
            refresh.autoRefresh();
            assertTrue(app[1], waitFor(() -> find(apps, app[1]) != null));
        }
        click(apps, "社保查询");
        assertTrue(nextStarted().getStringExtra("URL").contains("social_security"));
    }

    @Test
    public void messagesPageBySendtimeRefreshOpenAndStayStored() throws Exception {
        StubServer server = AppScreen.server();
        click(open(AppScreen.main()), "我的消息");
        Intent intent = nextStarted();
        Activity messages = start(intent).get();
        SingleLayoutListView list = messages.findViewById(R.id.infolist);
        // The list's count includes its refresh header and load-more footer, so the first page of
        // 10 messages reads 12.
        int chrome = 2; // refresh header and load-more footer
        assertTrue(waitFor(() -> list.getCount() == chrome + 10));
        // With the header at position 0, messages sit at 1 to 10, so position 10 holds the first
        // page's last message.
        String last = ((InfoBean) list.getItemAtPosition(10)).getSendtime();
        list.loadMore();
        assertTrue(waitFor(() -> list.getCount() == chrome + 12)); // all messages of the stand-in
        // The request for the next page carries that message's send time, so pages follow send
        // time and not a page number.
        assertTrue(server.log.get(server.log.size() - 1).contains("sendtime=" + last + ","));
        // A refresh replaces the list with the first page again rather than appending.
        list.refresh();
        assertTrue(waitFor(() -> list.getCount() == chrome + 10));
        click(messages, "关于2024年端午节放假安排的通知");
        assertEquals("13001", nextStarted().<InfoBean>getParcelableExtra("INFO_ENTITY").getInfoId());

        String address = System.getProperty("app.server");
        // With the server out of reach, reopening the page must still show the ten messages stored
        // by the first load.
        System.setProperty("app.server", "http://127.0.0.1:1"); // out of reach: the stored messages stay
        try {
            SingleLayoutListView again = start(intent).get().findViewById(R.id.infolist);
            assertTrue(waitFor(() -> again.getCount() == chrome + 10));
        } finally {
            // Restores the server address for the tests that follow in this JVM.
            System.setProperty("app.server", address);
        }
    }
}
