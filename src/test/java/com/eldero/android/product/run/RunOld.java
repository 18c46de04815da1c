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
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // route search: the end city from the city list, today's date, the flights, one flight's page
        android.app.Activity search = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.flight.activity.RouteSearch.class).putExtra("title", "航班查询")).get();
        AppScreen.print(search);
        AppScreen.click(search, "北京");
        android.content.Intent open = AppScreen.nextStarted();
        android.app.Activity cities = AppScreen.start(open).get();
        AppScreen.waitFor(() -> AppScreen.find(cities, "广州") != null);
        AppScreen.print(cities);
        AppScreen.click(cities, "广州");
        org.robolectric.Shadows.shadowOf(search).receiveResult(open,
                org.robolectric.Shadows.shadowOf(cities).getResultCode(),
                org.robolectric.Shadows.shadowOf(cities).getResultIntent());
        AppScreen.click(search, "查询"); // no date yet
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        search.findViewById(com.eldero.android.product.R.id.date_text).performClick();
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")));
        AppScreen.click(search, "查询");
        AppScreen.print(search);
        android.app.Activity routes = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.waitFor(() -> AppScreen.find(routes, "CZ3506") != null);
        AppScreen.print(routes);
        AppScreen.click(routes, "CZ3506");
        flightPage(AppScreen.start(AppScreen.nextStarted()).get(), com.eldero.android.product.R.id.content_webview);
        // flight by number: the search fields, then the status page of a number on today's date
        android.app.Activity byNumber = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.flight.activity.FlightSearch.class).putExtra("title", "航班动态")).get();
        byNumber.findViewById(com.eldero.android.product.R.id.startdate).performClick();
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")));
        byNumber.findViewById(com.eldero.android.product.R.id.enddate).performClick();
        flightPickDate(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(1));
        AppScreen.print(byNumber);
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
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
    }

    /** A flight screen and the text of the page its WebView shows once the answer is in (tags dropped). */
    private static void flightPage(android.app.Activity screen, int webId) throws Exception {
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) screen.findViewById(webId));
        AppScreen.waitFor(() -> web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
        AppScreen.print(screen);
        System.out.println("  PAGE " + (web.getLastLoadDataWithBaseURL() == null ? web.getLastLoadedUrl()
                : web.getLastLoadDataWithBaseURL().data.replaceAll("(?s)<head>.*</head>", "")
                        .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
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
