/*
 * Walks the app's entry screens area by area in one Robolectric test, against StubServer, printing
 * what each screen shows. Every area follows one pattern: start a screen from an explicit intent
 * with sample extras, wait on a condition about its texts, print it, tap a text, and start the
 * intent that tap queued. All areas share one application, one server, the stored users and the
 * queue of started intents. So run orders them and empties the queue between them. Areas that need
 * a signed-in user save one only when none is stored, and clear it afterwards.
 */
package com.eldero.android.product.run;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the old version's entry screens (not a test run): mvn -q test-compile exec:exec@run-old.
 * Each area starts its entry screens by an explicit intent with sample extras, as the host would,
 * against the server stand-in, and prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunOld {
    /**
     * Gives the exec goal an entry point. It runs this class's single test through JUnitCore,
     * prints each failure on stderr and exits 0 only if the test passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunOld.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("FAILED " + failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Areas run in a fixed order in one sandbox. A drain between them means an area's first
     * nextStarted sees only what its own taps started. user() runs last, so no drain follows it.
     */
    @Test
    public void run() throws Exception {
        System.out.println("SERVER " + AppScreen.server().url());
        // Permissions are granted once for the whole walk, before any screen is started.
        AppScreen.grantPermissions();
        shell();
        drain();
        transport();
        drain();
        subscribe();
        drain();
        carbreak();
        drain();
        stock();
        drain();
        flight();
        drain();
        fact();
        drain();
        survey();
        drain();
        shop();
        drain();
        user();
    }

    /** Forgets what the last area left started: each area goes on from its own entry intents. */
    private static void drain() {
        // Each pass idles after taking an intent, so work the previous area left pending can still
        // start screens. The loop ends only on a pass where nothing more was started.
        while (AppScreen.nextStarted() != null) {
            AppScreen.idle();
        }
    }

    static void shell() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // the old splash: its banner, no ad, the version check
        printShell(AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.SplashActivity.class)).get());
        // the five-tab home, then its third tab
        android.app.Activity tabs = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.TransHomeFragmentActivity.class)).get();
        ((android.widget.RadioButton) tabs.findViewById(com.eldero.android.product.R.id.tab_three)).setChecked(true);
        // Idling lets the checked-change handling run before the tab is printed. Without it the
        // print could still show the first tab.
        AppScreen.idle();
        printShell(tabs);
        // the sliding home, its left menu opened
        com.eldero.android.application.control.activity.HomeSlideActivity slide =
                (com.eldero.android.application.control.activity.HomeSlideActivity) AppScreen.start(new android.content.Intent(
                        app, com.eldero.android.application.control.activity.HomeSlideActivity.class)).get();
        // The left menu is opened by calling the activity directly rather than by a tap. It is
        // then idled so the menu's views are in place when printed.
        slide.showLeftMenu();
        AppScreen.idle();
        printShell(slide);
        // the fragment host: type 4 (info list) with a bundle, then from=home with a home frame (the 要闻 channel)
        android.os.Bundle bundle = new android.os.Bundle();
        // The bundle travels inside the intent under "bundle". Its resourceid matches the first
        // argument of the HomeFrameEntity below, and both hosts wait for the same headline.
        bundle.putString("resourceid", "8");
        android.app.Activity wrap = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.WrapFragmentActivity.class)
                .putExtra("type", 4).putExtra("bundle", bundle)).get();
        // Printing only once the headline appears makes the output show the list the server sent,
        // not a list still loading.
        AppScreen.waitFor(() -> AppScreen.texts(wrap).contains("市政府召开常务会议"));
        AppScreen.print(wrap);
        android.app.Activity frame = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.WrapFragmentActivity.class).putExtra("from", "home")
                .putExtra("baseFrameEntity", new com.eldero.android.base.frame.entity.HomeFrameEntity(
                        "8", "要闻", "1", null, "2", "1"))).get();
        AppScreen.waitFor(() -> AppScreen.texts(frame).contains("市政府召开常务会议"));
        AppScreen.print(frame);
        // the classify and info-list hosts
        android.app.Activity classify = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.TransClassifyTabActivity.class)
                .putExtra("channelId", "3").putExtra("title", "政务公开")).get();
        // find gives null until a view shows the text, so this waits for the channel's columns to
        // load before printing.
        AppScreen.waitFor(() -> AppScreen.find(classify, "机构职能") != null);
        AppScreen.print(classify);
        android.app.Activity infolist = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.TransInfolistActivity.class)
                .putExtra("resourceid", "130").putExtra("title", "通知公告")).get();
        // As with the hosts above, the wait is on a text of the served list, so the print shows
        // loaded items.
        AppScreen.waitFor(() -> AppScreen.texts(infolist).contains("端午节"));
        AppScreen.print(infolist);
        // the old push receiver handed a tapped notification, as the push service would: it opens the info
        while (AppScreen.nextStarted() != null) {
            // the screens started so far are not this one
        }
        // The loop just above empties the queue without idling. That makes the first intent
        // started after this direct receiver call the one the notification opens. The clicked
        // result carries id 13001 in its custom content.
        new com.eldero.android.application.control.broadcast.MessageReceiver().onNotifactionClickedResult(app,
                new com.tencent.android.tpush.XGPushClickedResult(0, "{\"id\": \"13001\"}"));
        // A one-element array lets the lambda keep the intent it took, since a lambda cannot
        // assign a local. The wait both polls the queue and stores the hit.
        android.content.Intent[] opened = new android.content.Intent[1];
        AppScreen.waitFor(() -> (opened[0] = AppScreen.nextStarted()) != null);
        AppScreen.print(AppScreen.start(opened[0]).get());
        // The opened intent carries an InfoBean under INFO_ENTITY. Its title is printed beside the
        // screen, since the page itself is web content.
        System.out.println("  (its web page) " + ((com.eldero.android.product.component.infolist.InfoBean)
                opened[0].getParcelableExtra("INFO_ENTITY")).getInfotitle());
    }

    /** The old shell's hosts show fragments known by name only, which hold no text: name them. */
    private static void printShell(android.app.Activity activity) {
        // The screen's own texts are printed first. The support fragment manager's current
        // fragments follow, by class name only.
        AppScreen.print(activity);
        for (android.support.v4.app.Fragment f
                : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            System.out.println("  fragment " + f.getClass().getName());
        }
    }

    /**
     * 办事查询 (TransWorkSearchListActivity, no extras) -> 证书查询 and 法规查询 -> results -> a regulation;
     * the 互动 list (TransHudong1InfoAcivity: resourceid, title, orderType, type) -> an item's web page.
     */
    static void transport() throws Exception {
        // Drops only intents already started, without idling, so the certificate and regulation
        // taps below get their own intents from nextStarted.
        while (AppScreen.nextStarted() != null) {
            // what earlier areas started and did not open
        }
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Screens here are named by string through setClassName. A wrong name shows up only when
        // that screen is started, not at compile time.
        String pkg = "com.eldero.android.application.control.activity.";
        android.app.Activity menu = AppScreen.start(new android.content.Intent().setClassName(app,
                pkg + "TransWorkSearchListActivity")).get();
        AppScreen.print(menu);
        AppScreen.click(menu, "公路水运工程试验检测人员证书查询");
        // The certificate screen is printed straight after starting, with no wait on its contents.
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
        // The menu is still the screen being tapped. The certificate intent was already taken, so
        // the next one is the regulation form's.
        AppScreen.click(menu, "法规查询");
        android.app.Activity form = AppScreen.start(AppScreen.nextStarted()).get();
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.search_title_edit)).setText("道路");
        AppScreen.print(form);
        // The keyword is typed before the search tap so the search it starts carries it. The
        // result wait then looks for a title containing it.
        AppScreen.click(form, "搜索");
        android.app.Activity rules = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(rules, "中华人民共和国道路运输条例") != null);
        AppScreen.print(rules);
        AppScreen.click(rules, "中华人民共和国道路运输条例");
        android.app.Activity rule = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.print(rule);
        // Reads the last loadDataWithBaseURL call right after the start, so the page must be
        // loaded during start. The HTML loses its head, every tag becomes a space, and each run of
        // &nbsp or whitespace shrinks to one space. For example, <p>道路&nbsp&nbsp条例</p> becomes "
        // 道路 条例 ", then "道路 条例" after trim.
        System.out.println("  page: " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) rule.findViewById(
                com.eldero.android.product.R.id.content_web)).getLastLoadDataWithBaseURL().data
                .replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]*>", " ").replaceAll("(&nbsp)+|\\s+", " ").trim());

        // orderType goes as an int and type as a String. Extras keep their Java type, so each must
        // match the getter the screen uses, or the screen gets that getter's default.
        android.app.Activity hudong = AppScreen.start(new android.content.Intent().setClassName(app,
                pkg + "TransHudong1InfoAcivity").putExtra("resourceid", "hd1").putExtra("title", "交通信箱")
                .putExtra("orderType", 1).putExtra("type", "1")).get();
        AppScreen.waitFor(() -> AppScreen.find(hudong, "客运站售票窗口开放时间咨询") != null);
        AppScreen.print(hudong);
        AppScreen.click(hudong, "客运站售票窗口开放时间咨询");
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
    }

    static void subscribe() throws Exception {
        com.eldero.android.base.subscribe.SubscribeTest.signIn("run-old@b.cn");
        android.app.Activity classes = AppScreen.start(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.eldero.android.application.control.activity.TransSubscribeActivity.class)
                .putExtra("loginid", "run-old@b.cn")).get();
        AppScreen.waitFor(() -> AppScreen.find(classes, "新闻资讯") != null);
        AppScreen.print(classes);
        // This tap stays on the same screen: the following wait is again on classes, for a
        // sub-class that appears there.
        AppScreen.click(classes, "新闻资讯");
        AppScreen.waitFor(() -> AppScreen.find(classes, "图片新闻") != null);
        AppScreen.print(classes);
        // The sub-class tap does start a screen, the column list, which is taken from the queue.
        AppScreen.click(classes, "图片新闻");
        android.app.Activity columns = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(columns, "图说政务") != null);
        // After the column tap, the same screen must show 已订阅. The wait holds until that text
        // appears.
        AppScreen.click(columns, "图说政务");
        AppScreen.waitFor(() -> AppScreen.find(columns, "已订阅") != null);
        AppScreen.print(columns);

        // This list must show the column subscribed just above, so it depends on that tap having
        // worked.
        android.app.Activity my = AppScreen.start(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.eldero.android.base.subscribe.activity.SubscribeMyListActivity.class)).get();
        AppScreen.waitFor(() -> AppScreen.find(my, "图说政务") != null);
        AppScreen.print(my);
        AppScreen.click(my, "管理");
        android.app.Activity manage = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(manage, "已订阅") != null);
        AppScreen.print(manage);
    }

    /** Traffic violations: CarInfomation (no extras) through the city pick to one violation; social security: SheBaoSearchActivity (no extras). */
    static void carbreak() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Activity info = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.carbreak.activity.CarInfomation.class)).get();
        // These ids come from a different R class than the product ids used elsewhere. The spinner
        // must hold more than one entry before index 1, its second entry, is picked.
        android.widget.Spinner types = info.findViewById(com.eldero.android.R.id.car_type_select);
        AppScreen.waitFor(() -> types.getCount() > 1);
        types.setSelection(1);
        // Idling lets any selection handling run before the region field is tapped.
        AppScreen.idle();
        info.findViewById(com.eldero.android.R.id.bg_4).performClick();
        // bg_4 starts its screen for a result. The intent is taken from ShadowActivity as an
        // IntentForResult, so receiveResult below can match it to the request.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult();
        android.app.Activity cities = AppScreen.start(pick.intent).get();
        AppScreen.waitFor(() -> AppScreen.find(cities, "江苏") != null);
        AppScreen.print(cities);
        AppScreen.click(cities, "江苏");
        // The province tap changes the same list to that province's cities, which is why the same
        // screen is printed again before 南京 is tapped.
        AppScreen.print(cities);
        AppScreen.click(cities, "南京");
        // Robolectric passes no result between screens built on their own. So the city screen's
        // result intent is handed to info by hand with RESULT_OK, matched to the request by the
        // kept intent.
        org.robolectric.Shadows.shadowOf(info).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(cities).getResultIntent());
        AppScreen.print(info);
        AppScreen.click(info, "查询");
        android.app.Activity search = AppScreen.start(AppScreen.nextStarted()).get();
        ((android.widget.EditText) search.findViewById(com.eldero.android.R.id.cp_id)).setText("A12345");
        ((android.widget.EditText) search.findViewById(com.eldero.android.R.id.engine_type)).setText("K20856");
        AppScreen.print(search);
        AppScreen.click(search, "查询");
        android.app.Activity result = AppScreen.start(AppScreen.nextStarted()).get();
        android.widget.ListView list = result.findViewById(com.eldero.android.R.id.result_list);
        // The result list fills once the server answers. Waiting on its adapter count keeps the
        // item click below from landing on an empty list.
        AppScreen.waitFor(() -> list.getCount() > 0);
        AppScreen.print(result);
        // Clicks position 0 with the first child view and id 0, as a tap on the first row would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());

        android.app.Activity login = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shebaoInfo.activity.SheBaoSearchActivity.class)).get();
        // Each field gets focus and is set as ShadowActivity's current focus before its text is
        // set, so getCurrentFocus() names the field being filled. The id decides which of the two
        // sample values it gets.
        for (int id : new int[]{com.eldero.android.product.R.id.shebao_yhm, com.eldero.android.product.R.id.shebao_mm}) {
            android.widget.EditText field = login.findViewById(id);
            field.requestFocus();
            org.robolectric.Shadows.shadowOf(login).setCurrentFocus(field);
            field.setText(id == com.eldero.android.product.R.id.shebao_yhm ? "张明" : "zm123456");
        }
        AppScreen.print(login);
        AppScreen.forgetLastTap();
        login.findViewById(com.eldero.android.product.R.id.shebao_ic_search_login).performClick();
        android.content.Intent[] record = new android.content.Intent[1];
        AppScreen.waitFor(() -> (record[0] = AppScreen.nextStarted()) != null);
        AppScreen.print(AppScreen.start(record[0]).get());
    }

    static void stock() throws Exception {
        // Each row gives a stock screen class, the code extra, a name to wait for and a tab to
        // tap. For example, the first row starts StockHsContent with code 600000, waits for 江城银行
        // and taps 盘口.
        String[][] quotes = {{"StockHsContent", "600000", "江城银行", "盘口"}, {"StockHkContent", "00700", "港湾控股", "日K"},
                {"StockUsaContent", "HZX", "海智信息", "5日"}};
        for (String[] q : quotes) {
            android.app.Activity screen = AppScreen.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                    Class.forName("com.eldero.android.base.stock.activity." + q[0])).putExtra("code", q[1])).get();
            AppScreen.waitFor(() -> AppScreen.find(screen, q[2]) != null);
            // The tab is tapped before printing, so the output shows that tab's view.
            AppScreen.click(screen, q[3]);
            AppScreen.print(screen);
        }
    }

    static void flight() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // route search: the end city from the city list, today's date, the flights, one flight's page
        android.app.Activity search = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.flight.activity.RouteSearch.class).putExtra("title", "航班查询")).get();
        AppScreen.print(search);
        AppScreen.click(search, "北京");
        // The city list's intent is kept because receiveResult below needs the same intent to find
        // the request.
        android.content.Intent open = AppScreen.nextStarted();
        android.app.Activity cities = AppScreen.start(open).get();
        AppScreen.waitFor(() -> AppScreen.find(cities, "广州") != null);
        AppScreen.print(cities);
        AppScreen.click(cities, "广州");
        // Hands back the city list's own result code and intent, where carbreak passes a fixed
        // RESULT_OK.
        org.robolectric.Shadows.shadowOf(search).receiveResult(open,
                org.robolectric.Shadows.shadowOf(cities).getResultCode(),
                org.robolectric.Shadows.shadowOf(cities).getResultIntent());
        AppScreen.click(search, "查询"); // no date yet
        // ShadowToast keeps the latest toast, so this reads the message of the query made without
        // a date.
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        search.findViewById(com.eldero.android.product.R.id.date_text).performClick();
        // Today is taken in Asia/Shanghai, so the picked day does not shift with the machine's
        // time zone.
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")));
        AppScreen.click(search, "查询");
        AppScreen.print(search);
        // The query tap on the search screen started the route list. It is printed once CZ3506
        // appears.
        android.app.Activity routes = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(routes, "CZ3506") != null);
        AppScreen.print(routes);
        AppScreen.click(routes, "CZ3506");
        flightPage(AppScreen.start(AppScreen.nextStarted()).get(), com.eldero.android.product.R.id.content_webview);
        // flight by number: the search fields, then the status page of a number on today's date
        android.app.Activity byNumber = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.flight.activity.FlightSearch.class).putExtra("title", "航班动态")).get();
        // The start date is today and the end date tomorrow, each picked in the dialog its field
        // opens.
        byNumber.findViewById(com.eldero.android.product.R.id.startdate).performClick();
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")));
        byNumber.findViewById(com.eldero.android.product.R.id.enddate).performClick();
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(1));
        AppScreen.print(byNumber);
        // FlightContent is started directly with a number and a date. LocalDate.toString gives the
        // yyyy-MM-dd form.
        flightPage(AppScreen.start(new android.content.Intent(app, com.eldero.android.base.flight.activity.FlightContent.class)
                .putExtra("title", "航班动态").putExtra("number", "MU2805").putExtra("date",
                java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString())).get(),
                com.eldero.android.product.R.id.content);
        // airport page
        flightPage(AppScreen.start(new android.content.Intent(app, com.eldero.android.base.flight.activity.AirportContent.class)
                .putExtra("title", "机场信息").putExtra("number", "NKG")).get(), com.eldero.android.product.R.id.airport_content);
    }

    /** Picks a date in the date dialog shown and confirms it. */
    private static void flightPickDate(java.time.LocalDate date) {
        // The latest dialog must be the DatePickerDialog the tap just opened. Any other dialog
        // fails the cast.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so March (getMonthValue 3) is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button confirms the date, then idle lets the date-set handling update the
        // screen.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
    }

    /** A flight screen and the text of the page its WebView shows once the answer is in (tags dropped). */
    private static void flightPage(android.app.Activity screen, int webId) throws Exception {
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) screen.findViewById(webId));
        // Either load call counts as the answer arriving: HTML data goes through
        // loadDataWithBaseURL, a page address through loadUrl.
        AppScreen.waitFor(() -> web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
        AppScreen.print(screen);
        // A loaded URL is printed as is. HTML data loses its head and tags and has whitespace
        // collapsed. For example, <b>MU2805</b>, a line break, then <i>到达</i> gives "MU2805 到达".
        System.out.println("  PAGE " + (web.getLastLoadDataWithBaseURL() == null ? web.getLastLoadedUrl()
                : web.getLastLoadDataWithBaseURL().data.replaceAll("(?s)<head>.*</head>", "")
                        .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
    }

    /** Fact report (through its starter FactFragment), leader mailbox step two, micro-blog post. */
    static void fact() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.eldero.android.product.component.user.UserModel users = new com.eldero.android.product.component.user.UserModel();
        // signedIn records whether a user was stored before. Only when none was is the sample user
        // saved here and cleared after the report.
        boolean signedIn = users.loadCurrentUser() != null;
        if (!signedIn) { // the report is sent for the signed-in user
            com.eldero.android.product.component.user.UserInfoBean user = new com.eldero.android.product.component.user.UserInfoBean();
            user.setLoginid("13900001111");
            user.setName("市民1111");
            user.setType("1");
            users.saveUser(user);
        }
        // A bare FragmentActivity is created, started and resumed by setup() only to host
        // FactFragment, which starts the report screen.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric
                .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its lifecycle has run before the wait. The
        // started intent is read from the host's own shadow.
        host.getSupportFragmentManager().beginTransaction()
                .add(new com.eldero.android.base.fact.activity.FactFragment(), "fact").commitNow();
        android.content.Intent[] opened = new android.content.Intent[1];
        AppScreen.waitFor(() -> (opened[0] = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()) != null);
        android.app.Activity report = AppScreen.start(opened[0]).get();
        AppScreen.print(report);
        // The first submit comes before a category or text is chosen. The toast it leaves is
        // printed to show how the screen answers an empty report.
        report.findViewById(com.eldero.android.product.R.id.bar_submit_btn).performClick();
        AppScreen.idle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppScreen.click(report, "环境保护");
        ((android.widget.EditText) report.findViewById(com.eldero.android.product.R.id.sh_content_edit)).setText("河道漂浮垃圾较多，请尽快清理");
        AppScreen.print(report);
        report.findViewById(com.eldero.android.product.R.id.bar_submit_btn).performClick();
        // The second submit, with category and text, counts as done once the report screen
        // finishes.
        AppScreen.waitFor(report::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (!signedIn) {
            // deleteAll clears every stored user, not only the one saved above. It runs only when
            // no user was signed in at the start.
            com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        }

        android.app.Activity mailbox = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.leaderBox.activity.Leadermailboxyanzhengtwo.class)
                .putExtra("bundle", new android.os.Bundle()).putExtra("phone", "13812345678")).get();
        stubserver.StubServer server = AppScreen.server();
        // The wait holds until StubServer has a code for this phone, the code typed into the field
        // below.
        AppScreen.waitFor(() -> server.lastCode("13812345678") != null);
        // Idling after the code arrives lets the screen handle the server's answer before it is
        // printed and its toast read.
        AppScreen.idle();
        AppScreen.print(mailbox);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) mailbox.findViewById(com.eldero.android.product.R.id.leadermailboxyanzhengtwo_edit))
                .setText(server.lastCode("13812345678"));
        AppScreen.click(mailbox, "下一步");
        AppScreen.waitFor(mailbox::isFinishing);
        // The extras the screen set as its result are printed once it has finished.
        System.out.println("RESULT " + org.robolectric.Shadows.shadowOf(mailbox).getResultIntent().getExtras());

        String picture = "http://demo.portal.example/files/weibo1.png";
        // The picture list holds the one picture whose saved copy the share step checks below.
        android.app.Activity blog = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.microBlog.activity.MicroBlogContent.class)
                .putExtra("microBlogEntity", new com.eldero.android.base.microBlog.model.MicroBlogEntity(
                        "市政务服务中心", "2026-12-15 09:30", "冬季供暖服务热线开通，详情见 http://demo.portal.example/files/about.html",
                        new java.util.ArrayList<>(java.util.Arrays.asList(picture))))).get();
        AppScreen.print(blog);
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) blog.findViewById(
                com.eldero.android.product.R.id.blog_content)).getLastLoadDataWithBaseURL().data
                .replaceAll("<script.*?</script>|<style.*?</style>|<[^>]+>", " ").replaceAll(" +", " "));
        blog.findViewById(com.eldero.android.product.R.id.share_icon).performClick();
        // The kept file is SDCARD_ROOT plus weibo/, named by FileUtils.toFileName of the picture
        // URL with .png. The wait holds until sharing has written it.
        java.io.File kept = new java.io.File(com.eldero.util.AppConfig.SDCARD_ROOT + "weibo/",
                com.eldero.util.FileUtils.toFileName(picture) + ".png");
        AppScreen.waitFor(kept::exists);
        System.out.println("SHARE picture kept: " + kept.exists());
    }

    static void survey() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Activity detail = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.researchOnLine.activity.ReSearchOnlineDetail.class).putExtra("surveyid", "1")).get();
        android.webkit.WebView web = detail.findViewById(com.eldero.android.product.R.id.ma_webview);
        // The survey page arrives through loadDataWithBaseURL, so the print waits for that call.
        AppScreen.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        AppScreen.print(detail);
        // Greedy (?s).*</script> drops everything up to the last closing script tag. Tags then
        // become spaces and runs of spaces shrink. For example, <script>a</script><p>Q1</p> prints
        // " Q1 ".
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data
                .replaceAll("(?s).*</script>", "").replaceAll("<[^>]+>", " ").replaceAll(" +", " "));
        AppScreen.click(detail, "提交");
        // The page's getinputvalues() hands the checked options to "method" (Robolectric runs no script).
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("method");
        // getMethod finds the public submit(String). setAccessible is still needed when the
        // bridge's class is not public, or invoke throws IllegalAccessException.
        java.lang.reflect.Method submit = bridge.getClass().getMethod("submit", String.class);
        submit.setAccessible(true);
        // The argument is the checked-options string in the form the bridge takes.
        submit.invoke(bridge, "1=2&2=1");
        android.content.Intent[] next = new android.content.Intent[1];
        AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null);
        android.app.Activity result = AppScreen.start(next[0]).get();
        // The result screen is printed once any of its texts contains 票.
        AppScreen.waitFor(() -> AppScreen.texts(result).contains("票"));
        AppScreen.print(result);

        // the phone book's category grid as the sliding home's content; a category opens the numbers list
        com.eldero.android.application.control.activity.HomeSlideActivity home =
                (com.eldero.android.application.control.activity.HomeSlideActivity) AppScreen.start(new android.content.Intent(
                        app, com.eldero.android.application.control.activity.HomeSlideActivity.class)).get();
        // PhoneMainGrid replaces the sliding home's content with commitNow, so the grid is in
        // place before the wait. A category tap starts the list screen.
        home.getSupportFragmentManager().beginTransaction().replace(com.eldero.android.product.R.id.slide_content,
                new com.eldero.android.base.phoneNum.activity.PhoneMainGrid()).commitNow();
        AppScreen.waitFor(() -> AppScreen.find(home, "医疗卫生") != null);
        AppScreen.print(home);
        AppScreen.click(home, "医疗卫生");
        android.app.Activity list = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(list, "市政府办公室") != null);
        AppScreen.print(list);
        AppScreen.click(list, "市政府办公室");
        android.app.Activity numbers = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(numbers, "值班室") != null);
        AppScreen.print(numbers);
    }

    static void shop() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.eldero.android.product.component.user.UserModel users = new com.eldero.android.product.component.user.UserModel();
        boolean signedIn = users.loadCurrentUser() != null;
        if (!signedIn) { // buying needs a signed-in user: the shop's user (prefs "hongze" openId) is that user
            com.eldero.android.product.component.user.UserInfoBean user = new com.eldero.android.product.component.user.UserInfoBean();
            user.setLoginid("13900005555");
            user.setName("市民5555");
            user.setType("1");
            users.saveUser(user);
        }
        // The ShopEntity carries the product shown and bought. Its name is the text the order list
        // wait looks for later.
        android.app.Activity content = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopContent.class).putExtra("shopentity",
                new com.eldero.android.base.shop.model.ShopEntity("2", "洪泽湖野生小鱼干", "洪泽湖渔家",
                        "http://demo.portal.example/files/pic1.png", 1280, "洪泽湖野生小杂鱼，日晒风干，香酥可口。",
                        "规格：250克/袋  产地：江苏淮安洪泽", "36.5", "袋", "051780000000"))).get();
        AppScreen.print(content);
        AppScreen.click(content, "立即购买");
        android.app.Activity submit = AppScreen.start(AppScreen.nextStarted()).get();
        // The + tap comes before the print and the payment, so both reflect it.
        AppScreen.click(submit, "+");
        AppScreen.print(submit);
        AppScreen.click(submit, "支付");
        // Payment counts as done once the submit screen finishes, then its toast is printed.
        AppScreen.waitFor(submit::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (!signedIn) {
            // As in fact(), every stored user is cleared, only when none was signed in at the
            // start.
            com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        }

        android.app.Activity orders = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopOrderList.class)).get();
        AppScreen.waitFor(() -> AppScreen.find(orders, "洪泽湖野生小鱼干") != null);
        AppScreen.print(orders);

        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // after the new address is saved.
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> manage = AppScreen.start(
                new android.content.Intent(app, com.eldero.android.base.shop.activity.ShopPlacemanage.class));
        // The full-width ＋ is part of the text that must match.
        AppScreen.waitFor(() -> AppScreen.find(manage.get(), "＋ 新增收货地址") != null);
        AppScreen.click(manage.get(), "＋ 新增收货地址");
        android.app.Activity form = AppScreen.start(AppScreen.nextStarted()).get();
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_name)).setText("市民5555");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_phone)).setText("13900005555");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_street)).setText("东风路88号");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_postcode)).setText("223100");
        AppScreen.print(form);
        AppScreen.click(form, "保存");
        AppScreen.waitFor(form::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Pausing then resuming takes the screen through leaving and returning, so anything it
        // loads on resume runs again. The wait expects name and phone joined by two spaces.
        manage.pause().resume();
        AppScreen.waitFor(() -> AppScreen.find(manage.get(), "市民5555  13900005555") != null);
        AppScreen.print(manage.get());

        android.app.Activity page = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopWebView.class)
                .putExtra("url", "http://demo.portal.example/files/about.html")).get();
        AppScreen.print(page);
        // The page is checked by the last URL passed to loadUrl, which is expected to be the url
        // extra.
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(
                com.eldero.android.product.R.id.shopservicecontent_webview)).getLastLoadedUrl());
    }

    /** Registers a phone through the old registration, signs in three ways, then the old settings. */
    static void user() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The setting screen's class name goes in as tragetName to registration and login. After
        // registration, the short class name of the next started screen is printed.
        String target = "com.eldero.android.application.control.activity.setting.SettingActivity";
        android.app.Activity one = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPhoneRegisterOne.class).putExtra("tragetName", target)).get();
        ((android.widget.TextView) one.findViewById(com.eldero.android.product.R.id.my_phone_input)).setText("13900009001");
        AppScreen.print(one);
        // The next tap's intent is waited for rather than taken at once, as the registration step
        // may answer only after the server call.
        AppScreen.click(one, "下一步");
        android.content.Intent[] next = new android.content.Intent[1];
        AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null);
        android.app.Activity two = AppScreen.start(next[0]).get();
        AppScreen.print(two);
        ((android.widget.TextView) two.findViewById(com.eldero.android.product.R.id.code_input))
                .setText(AppScreen.server().lastCode("13900009001")); // the code the SMS brings
        ((android.widget.TextView) two.findViewById(com.eldero.android.product.R.id.password_input)).setText("secret9");
        AppScreen.click(two, "完成");
        // Registration counts as done once the second step finishes.
        AppScreen.waitFor(two::isFinishing);
        // UserManager2 is built only to read the stored user. nextStarted() must be non-null here
        // for getComponent to work.
        System.out.println("SIGNED IN " + new com.eldero.android.base.user.data.UserManager2(app, null).getUserInfo().getLoginId()
                + ", then " + AppScreen.nextStarted().getComponent().getShortClassName());

        android.app.Activity login = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserLogin.class).putExtra("tragetName", target)).get();
        AppScreen.print(login);
        android.app.Activity phoneLogin = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPhoneLogin.class)).get();
        ((android.widget.TextView) phoneLogin.findViewById(com.eldero.android.product.R.id.my_account_input)).setText("13900009001");
        ((android.widget.TextView) phoneLogin.findViewById(com.eldero.android.product.R.id.my_password_input)).setText("wrong");
        // The wrong password is meant to be refused. The wait is on any toast, and the latest one
        // is printed.
        AppScreen.forgetLastTap();
        phoneLogin.findViewById(com.eldero.android.product.R.id.my_login_button).performClick();
        AppScreen.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        AppScreen.print(phoneLogin);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Activity platform = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPlatformLogin.class)).get();
        AppScreen.print(platform);
        AppScreen.click(platform, "微博登录");
        // The 微博登录 step counts as done once the platform screen finishes. Stored users are then
        // listed, so a user of type 1 with id 13900009001 prints " 1:13900009001".
        AppScreen.waitFor(platform::isFinishing);
        StringBuilder users = new StringBuilder("STORED USERS (type:loginid)");
        for (com.eldero.android.product.component.user.UserInfoBean u
                : com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().loadAll()) {
            users.append(' ').append(u.getType()).append(':').append(u.getLoginid());
        }
        System.out.println(users);

        android.app.Activity setting = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.setting.SettingActivity.class)).get();
        AppScreen.click(setting, "大");
        AppScreen.print(setting);
        // Reads back the choice the 大 tap stored as font_pos, with 1 when nothing is stored.
        System.out.println("font_pos " + com.eldero.android.complat.utils.SPUtils.getInstance().getInt("font_pos", 1));
        // Both taps are made on the setting screen, which stays open. Each starts its own screen,
        // taken from the queue in turn.
        AppScreen.click(setting, "自媒体绑定");
        android.app.Activity bind = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.print(bind);
        AppScreen.click(setting, "关于");
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
    }
}
