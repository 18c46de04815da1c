/*
 * Covers the flight screens: RouteSearch with its swap button, CityList chooser and date dialog,
 * then RouteList and RouteContent for a route, FlightContent for a number and date, and
 * AirportContent for a code. Screens start from intents built by intent(), each later one from the
 * intent the earlier one fired. Cities return to RouteSearch through pickCity, which hands
 * CityList's result back by hand. Detail pages are judged by page() from what their WebView was
 * given: the HTML, or the asset URL loaded when nothing matched. setUp calls AppScreen.server()
 * before every test.
 */
package com.eldero.android.base.flight;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.base.flight.activity.AirportContent;
import com.eldero.android.base.flight.activity.CityList;
import com.eldero.android.base.flight.activity.FlightContent;
import com.eldero.android.base.flight.activity.FlightSearch;
import com.eldero.android.base.flight.activity.RouteContent;
import com.eldero.android.base.flight.activity.RouteList;
import com.eldero.android.base.flight.activity.RouteSearch;
import com.eldero.android.base.flight.data.CityItem;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {

    @Before
    public void setUp() throws Exception {
        AppScreen.server();
    }

    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key, value pairs; the i + 1 bound ignores a trailing key with no
        // value.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The shown date dialog: picks the date and confirms. */
    private static void pickDate(int year, int month, int day) {
        // Works on the last dialog shown, so it must follow the click that opens the date picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DatePicker months are zero-based, so month is given as 1 to 12 and shifted: 5 becomes 4,
        // May.
        dialog.updateDate(year, month - 1, day);
        // The positive button applies the date through the dialog's listener; idle then lets the
        // screen's text update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page a screen's WebView shows once its answer is in: the HTML, or the asset URL loaded. */
    private static String page(Activity activity, int id) throws Exception {
        ShadowWebView web = Shadows.shadowOf((WebView) activity.findViewById(id));
        AppScreen.waitFor(() -> web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
        // Prefers HTML given with a base URL, otherwise the last loaded URL, such as a bundled
        // asset page.
        return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadedUrl();
    }

    /** A city picked in CityList, answered to RouteSearch as the platform does; returns the list screen. */
    private static Activity pickCity(Activity search, String shown, String city) throws Exception {
        // The click is on the text currently shown for the city being replaced, so the caller
        // passes that text.
        AppScreen.click(search, shown);
        Intent open = AppScreen.nextStarted();
        assertEquals(CityList.class.getName(), open.getComponent().getClassName());
        Activity cities = AppScreen.start(open).get();
        // Rows arrive asynchronously; waiting for a non-empty list avoids looking the city up too
        // early.
        assertTrue(AppScreen.waitFor(() -> ((ListView) cities.findViewById(R.id.city_lits)).getCount() > 0));
        if (AppScreen.find(cities, city) == null) { // below the rows shown: its letter on the side bar
            // pinyin4j romanises the city's first character, and the first letter upper-cased is
            // its side-bar section, e.g. 广 gives G.
            String letter = PinyinHelper.toHanyuPinyinStringArray(city.charAt(0))[0].substring(0, 1).toUpperCase();
            View bar = cities.findViewById(R.id.sider_bar);
            // The bar is treated as 27 equal bands, A to Z then #, and the touch lands mid-band:
            // for G, index 6, y is 6.5 × height / 27.
            float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            // Pressing shows the letter in section_text; after the release and idle, the city row
            // is expected among the rows shown.
            assertEquals(letter, text(cities, R.id.section_text));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
            AppScreen.idle();
        }
        AppScreen.click(cities, city);
        assertTrue(cities.isFinishing());
        // The result goes back keyed by the request intent, as the platform would deliver it, with
        // CityList's own code and intent.
        Shadows.shadowOf(search).receiveResult(open, Shadows.shadowOf(cities).getResultCode(),
                Shadows.shadowOf(cities).getResultIntent());
        return cities;
    }

    @Test
    public void routeSearchListsTheFlightsOfTheRouteAndOpensOne() throws Exception {
        Activity search = AppScreen.start(intent(RouteSearch.class, "title", "航班查询")).get();
        assertEquals("南京", text(search, R.id.start_text));
        assertEquals("北京", text(search, R.id.end_text));
        AppScreen.forgetLastTap();
        // After the swap the end field shows 南京, which is the text pickCity taps next.
        search.findViewById(R.id.swap_button).performClick();
        assertEquals("北京", text(search, R.id.start_text));
        assertEquals("南京", text(search, R.id.end_text));

        // the end city from the list: sorted by pinyin, 北京 (B) first, each letter headed
        Activity cities = pickCity(search, "南京", "广州");
        ListView rows = cities.findViewById(R.id.city_lits);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            order.append(((CityItem) rows.getItemAtPosition(i)).getName());
        }
        // The ten rows come in pinyin order of their names.
        assertEquals("北京成都广州杭州昆明南京青岛上海深圳西安", order.toString());
        assertEquals("选择城市（机场）", text(cities, R.id.wz_content_title));
        assertNotNull(AppScreen.find(cities, "B"));
        // CityList finishes with result code 12, which pickCity passes to RouteSearch unchanged.
        assertEquals(12, Shadows.shadowOf(cities).getResultCode());
        assertEquals("广州", text(search, R.id.end_text));
        // After the swap the start field shows 北京, so that text is tapped to replace it with 南京.
        pickCity(search, "北京", "南京");
        assertEquals("南京", text(search, R.id.start_text));

        search.findViewById(R.id.date_text).performClick();
        pickDate(2024, 5, 20);
        assertEquals("2024-05-20", text(search, R.id.date_text));
        AppScreen.click(search, "查询");
        Intent open = AppScreen.nextStarted();
        assertEquals(RouteList.class.getName(), open.getComponent().getClassName());
        // The chosen cities travel as codes, NKG and CAN, not as their shown names.
        assertEquals("NKG", open.getStringExtra("startno"));
        assertEquals("CAN", open.getStringExtra("endno"));

        Activity list = AppScreen.start(open).get();
        assertEquals("南京-广州", text(list, R.id.text_title));
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "CZ3506") != null));
        assertEquals(1, ((ListView) list.findViewById(R.id.airflight_list)).getCount());
        AppScreen.click(list, "CZ3506");
        open = AppScreen.nextStarted();
        assertEquals(RouteContent.class.getName(), open.getComponent().getClassName());

        Activity detail = AppScreen.start(open).get();
        String html = page(detail, R.id.content_webview);
        for (String shown : new String[]{"CZ3506", "2024-05-20", "南京", "广州", "是否提供餐食：是", "准点率：88%",
                "airup.png", "登机口 20", "计划 <br />08:50", "实际 <br />", "值机柜台 B01-B06", "已起飞", "已到达"}) {
            // Each string is matched literally in the generated HTML, including the spaces before
            // <br />.
            assertTrue(shown + " in " + html, html.contains(shown));
        }
    }

    @Test
    public void routeSearchWithoutDateSaysSo() throws Exception {
        Activity search = AppScreen.start(intent(RouteSearch.class, "title", "航班查询")).get();
        AppScreen.click(search, "查询");
        assertEquals("出发时间不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(AppScreen.nextStarted());
    }

    @Test
    public void flightByNumberShowsItsStatusOnTheDate() throws Exception {
        Activity search = AppScreen.start(intent(FlightSearch.class, "title", "航班动态")).get();
        ((EditText) search.findViewById(R.id.flightnumber)).setText("MU2805");
        // Each date field needs its own click first, so that pickDate's latest dialog is the one
        // just opened.
        search.findViewById(R.id.startdate).performClick();
        pickDate(2024, 5, 20);
        search.findViewById(R.id.enddate).performClick();
        pickDate(2024, 5, 21);
        assertEquals("2024-05-20", text(search, R.id.startdate));
        assertEquals("2024-05-21", text(search, R.id.enddate));

        // FlightContent is started directly with a number and a date rather than from the search
        // screen.
        Activity content = AppScreen.start(intent(FlightContent.class, "title", "航班动态",
                "number", "MU2805", "date", "2024-05-20")).get();
        String html = page(content, R.id.content);
        for (String shown : new String[]{"MU2805", "南京", "北京", "是否提供餐食：是", "准点率：92%", "airdown.png",
                "T2", "登机口 12", "到达口 B21", "计划 <br />07:30", "计划  <br />09:40", "值机柜台 C01-C08",
                "行李转盘 6", "已起飞", "已到达"}) {
            assertTrue(shown + " in " + html, html.contains(shown));
        }

        Activity none = AppScreen.start(intent(FlightContent.class, "title", "航班动态",
                "number", "XX0000", "date", "2024-05-20")).get();
        // An unknown number makes the screen load a bundled asset page instead of HTML.
        assertEquals("file:///android_asset/outime.html", page(none, R.id.content));
    }

    @Test
    public void airportPageShowsTheAirportOfTheNumber() throws Exception {
        Activity airport = AppScreen.start(intent(AirportContent.class, "title", "机场信息", "number", "NKG")).get();
        assertEquals("机场信息", text(airport, R.id.wz_content_title));
        String html = page(airport, R.id.airport_content);
        assertTrue(html, html.contains("南京禄口国际机场（NKG）") && html.contains("地铁S1号线"));

        Activity none = AppScreen.start(intent(AirportContent.class, "title", "机场信息", "number", "XXX")).get();
        // An unknown airport code falls back to the same asset page.
        assertEquals("file:///android_asset/outime.html", page(none, R.id.airport_content));
    }
}
