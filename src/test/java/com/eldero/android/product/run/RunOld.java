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
    }

    static void shop() throws Exception {
    }

    static void user() throws Exception {
    }
}
