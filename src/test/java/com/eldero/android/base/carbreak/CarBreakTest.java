/*
 * Drives the vehicle-violation screens under Robolectric. CarInfomation requires a vehicle type
 * and a city. It gets the city from CitySelectActivity through a result request, then starts
 * CarBreakSearch, which starts CarBreakResult and, for a tapped row, CarBreakContent. Each later
 * screen is opened by hand from the intent the earlier one fired, through start(), which first
 * checks that the intent names the expected class. The second test opens CarBreakSearch directly
 * with the extras it would otherwise receive and checks that a short plate stops the flow with a
 * toast. Both tests call AppScreen.server() before any screen starts.
 */
package com.eldero.android.base.carbreak;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.base.carbreak.activity.CarBreakContent;
import com.eldero.android.base.carbreak.activity.CarBreakResult;
import com.eldero.android.base.carbreak.activity.CarBreakSearch;
import com.eldero.android.base.carbreak.activity.CarInfomation;
import com.eldero.android.base.carbreak.activity.CitySelectActivity;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarBreakTest {

    /**
     * The intent a screen fired must name cls before AppScreen.start opens it and get() yields the
     * Activity, so following the wrong screen fails here rather than at a later lookup.
     */
    private static Activity start(Class<?> cls, Intent intent) throws Exception {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return AppScreen.start(intent).get();
    }

    /**
     * Assumes id names an EditText in the activity's current layout: another view type throws
     * ClassCastException, and an absent id gives a null view and a NullPointerException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Vehicle type and city on CarInfomation, the city's rules on the search, the plate's violations, one in detail. */
    @Test
    public void violationsOfAPlate() throws Exception {
        AppScreen.server();
        Activity info = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), CarInfomation.class)).get();
        Spinner types = info.findViewById(R.id.car_type_select);
        // The spinner is filled after the screen is created, so its count is polled rather than
        // read once.
        assertTrue(AppScreen.waitFor(() -> types.getCount() == 5));
        assertNotNull(AppScreen.find(info, "--请选择车辆类型--"));
        // Type is checked before city: with the placeholder still selected the toast names the
        // type, and only after position 1 is chosen does it name the city.
        AppScreen.click(info, "查询");
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        types.setSelection(1);
        // Lets the selection listener run before the shown text is checked.
        AppScreen.idle();
        assertNotNull(AppScreen.find(info, "小型汽车"));
        AppScreen.click(info, "查询");
        assertEquals("请选择城市区域", ShadowToast.getTextOfLatestToast());

        // bg_4 opens the city chooser for a result with request code 1; the same request intent is
        // used below to answer it.
        info.findViewById(R.id.bg_4).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        Activity cities = start(CitySelectActivity.class, pick.intent);
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(cities, "浙江") != null));
        // Tapping a province swaps the list to its cities and puts the province in show_hint;
        // tapping a city then finishes the chooser.
        AppScreen.click(cities, "江苏");
        assertNotNull(AppScreen.find(cities, "无锡"));
        assertEquals("江苏", ((TextView) cities.findViewById(R.id.show_hint)).getText().toString());
        AppScreen.click(cities, "南京");
        assertTrue(cities.isFinishing());
        // Robolectric does not deliver results by itself, so the chooser's result intent is handed
        // back to CarInfomation as the platform would, keyed by the request intent.
        Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(cities).getResultIntent());
        assertNotNull(AppScreen.find(info, "南京"));

        AppScreen.click(info, "查询");
        Activity search = start(CarBreakSearch.class, AppScreen.nextStarted());
        // The search screen follows the chosen city's rules: bg_4 hidden and the engine field
        // asking for its last six characters.
        assertEquals(View.GONE, search.findViewById(R.id.bg_4).getVisibility());
        assertEquals("请输入发动机号后6位", ((EditText) search.findViewById(R.id.engine_type)).getHint().toString());
        // The plate is typed without its province prefix; the result screen shows it as 苏A12345.
        type(search, R.id.cp_id, "A12345");
        type(search, R.id.engine_type, "K20856");
        AppScreen.click(search, "查询");
        Activity result = start(CarBreakResult.class, AppScreen.nextStarted());
        assertNotNull(AppScreen.find(result, "苏A12345"));
        ListView list = result.findViewById(R.id.result_list);
        // The adapter is set only once the query answers, so the count is read after it appears.
        assertTrue(AppScreen.waitFor(() -> list.getAdapter() != null));
        // Nanjing's two of the plate, newest first (its Suzhou one is not asked for)
        assertEquals(2, list.getCount());
        // The tap shows this row's time and place on the result screen and starts CarBreakContent,
        // which is picked up next.
        AppScreen.click(result, "驾驶机动车违反道路交通信号灯通行的");
        assertNotNull(AppScreen.find(result, "2024-04-11 17:05:00  龙蟠中路玄武门段"));

        Activity content = start(CarBreakContent.class, AppScreen.nextStarted());
        // Each expected text is passed as the failure message, so a miss names the field that was
        // absent.
        for (String shown : new String[]{"1625", "2024-05-20 08:32:00", "中山路与汉中路交叉口", "200元", "6分", "未处理",
                "驾驶机动车违反道路交通信号灯通行的"}) {
            assertNotNull(shown, AppScreen.find(content, shown));
        }
    }

    /** A plate shorter than six characters is refused before any query. */
    @Test
    public void shortPlate() throws Exception {
        AppScreen.server();
        // Starts the search with the extras CarInfomation would pass; with these the engine field
        // is hidden, as checked below, and class_type is filled in full, so only the plate's
        // length can refuse the query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBreakSearch.class)
                .putExtra("engine", "0").putExtra("engineno", "0").putExtra("classa", "1").putExtra("classano", "6")
                .putExtra("city_code", "JS_SZ").putExtra("abbr", "苏");
        Activity search = AppScreen.start(intent).get();
        assertEquals(View.GONE, search.findViewById(R.id.engine_layout).getVisibility());
        // Four characters against the six required.
        type(search, R.id.cp_id, "E6M7");
        type(search, R.id.class_type, "056789");
        AppScreen.click(search, "查询");
        assertEquals("请输入完整六位车牌号", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the refusal came before any query.
        assertNull(AppScreen.nextStarted());
    }
}
