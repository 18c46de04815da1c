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

    static void transport() throws Exception {
    }

    static void subscribe() throws Exception {
        com.eldero.android.base.subscribe.SubscribeTest.signIn("run-old@b.cn");
        android.app.Activity classes = AppScreen.start(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.eldero.android.application.control.activity.TransSubscribeActivity.class)
                .putExtra("loginid", "run-old@b.cn")).get();
        AppScreen.waitFor(() -> AppScreen.find(classes, "新闻资讯") != null);
        AppScreen.print(classes);
        AppScreen.click(classes, "新闻资讯");
        AppScreen.waitFor(() -> AppScreen.find(classes, "图片新闻") != null);
        AppScreen.print(classes);
        AppScreen.click(classes, "图片新闻");
        android.app.Activity columns = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(columns, "图说政务") != null);
        AppScreen.click(columns, "图说政务");
        AppScreen.waitFor(() -> AppScreen.find(columns, "已订阅") != null);
        AppScreen.print(columns);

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
