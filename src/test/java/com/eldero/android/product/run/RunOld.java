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
    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunOld.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("FAILED " + failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("SERVER " + AppScreen.server().url());
        AppScreen.grantPermissions();
        shell();
        transport();
        subscribe();
        carbreak();
        stock();
        flight();
        fact();
        survey();
        shop();
        user();
    }

    static void shell() throws Exception {
    }

    /**
     * 办事查询 (TransWorkSearchListActivity, no extras) -> 证书查询 and 法规查询 -> results -> a regulation;
     * the 互动 list (TransHudong1InfoAcivity: resourceid, title, orderType, type) -> an item's web page.
     */
    static void transport() throws Exception {
        while (AppScreen.nextStarted() != null) {
            // what earlier areas started and did not open
        }
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String pkg = "com.eldero.android.application.control.activity.";
        android.app.Activity menu = AppScreen.start(new android.content.Intent().setClassName(app,
                pkg + "TransWorkSearchListActivity")).get();
        AppScreen.print(menu);
        AppScreen.click(menu, "公路水运工程试验检测人员证书查询");
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
        AppScreen.click(menu, "法规查询");
        android.app.Activity form = AppScreen.start(AppScreen.nextStarted()).get();
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.search_title_edit)).setText("道路");
        AppScreen.print(form);
        AppScreen.click(form, "搜索");
        android.app.Activity rules = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(rules, "中华人民共和国道路运输条例") != null);
        AppScreen.print(rules);
        AppScreen.click(rules, "中华人民共和国道路运输条例");
        android.app.Activity rule = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.print(rule);
        System.out.println("  page: " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) rule.findViewById(
                com.eldero.android.product.R.id.content_web)).getLastLoadDataWithBaseURL().data
                .replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]*>", " ").replaceAll("(&nbsp)+|\\s+", " ").trim());

        android.app.Activity hudong = AppScreen.start(new android.content.Intent().setClassName(app,
                pkg + "TransHudong1InfoAcivity").putExtra("resourceid", "hd1").putExtra("title", "交通信箱")
                .putExtra("orderType", 1).putExtra("type", "1")).get();
        AppScreen.waitFor(() -> AppScreen.find(hudong, "客运站售票窗口开放时间咨询") != null);
        AppScreen.print(hudong);
        AppScreen.click(hudong, "客运站售票窗口开放时间咨询");
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
    }

    static void subscribe() throws Exception {
    }

    static void carbreak() throws Exception {
    }

    static void stock() throws Exception {
    }

    static void flight() throws Exception {
    }

    static void fact() throws Exception {
    }

    static void survey() throws Exception {
    }

    static void shop() throws Exception {
    }

    static void user() throws Exception {
    }
}
