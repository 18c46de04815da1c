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
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Activity detail = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.researchOnLine.activity.ReSearchOnlineDetail.class).putExtra("surveyid", "1")).get();
        android.webkit.WebView web = detail.findViewById(com.eldero.android.product.R.id.ma_webview);
        AppScreen.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        AppScreen.print(detail);
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data
                .replaceAll("(?s).*</script>", "").replaceAll("<[^>]+>", " ").replaceAll(" +", " "));
        AppScreen.click(detail, "提交");
        // The page's getinputvalues() hands the checked options to "method" (Robolectric runs no script).
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("method");
        java.lang.reflect.Method submit = bridge.getClass().getMethod("submit", String.class);
        submit.setAccessible(true);
        submit.invoke(bridge, "1=2&2=1");
        android.content.Intent[] next = new android.content.Intent[1];
        AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null);
        android.app.Activity result = AppScreen.start(next[0]).get();
        AppScreen.waitFor(() -> AppScreen.texts(result).contains("票"));
        AppScreen.print(result);

        android.app.Activity list = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.phoneNum.activity.PhoneNumList.class)).get();
        AppScreen.waitFor(() -> AppScreen.find(list, "市政府办公室") != null);
        AppScreen.print(list);
        AppScreen.click(list, "市政府办公室");
        android.app.Activity numbers = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(numbers, "值班室") != null);
        AppScreen.print(numbers);
    }

    static void shop() throws Exception {
    }

    static void user() throws Exception {
    }
}
