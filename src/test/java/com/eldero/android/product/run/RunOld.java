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

    /** Traffic violations: CarInfomation (no extras) through the city pick to one violation; social security: SheBaoSearchActivity (no extras). */
    static void carbreak() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Activity info = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.carbreak.activity.CarInfomation.class)).get();
        android.widget.Spinner types = info.findViewById(com.eldero.android.R.id.car_type_select);
        AppScreen.waitFor(() -> types.getCount() > 1);
        types.setSelection(1);
        AppScreen.idle();
        info.findViewById(com.eldero.android.R.id.bg_4).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult();
        android.app.Activity cities = AppScreen.start(pick.intent).get();
        AppScreen.waitFor(() -> AppScreen.find(cities, "江苏") != null);
        AppScreen.print(cities);
        AppScreen.click(cities, "江苏");
        AppScreen.print(cities);
        AppScreen.click(cities, "南京");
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
        AppScreen.waitFor(() -> list.getCount() > 0);
        AppScreen.print(result);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());

        android.app.Activity login = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shebaoInfo.activity.SheBaoSearchActivity.class)).get();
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
