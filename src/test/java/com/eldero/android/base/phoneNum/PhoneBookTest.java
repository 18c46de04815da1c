/*
 * Drives the phone book's unit list and number detail screens through AppScreen against the test
 * server. Between loads it changes the server's "oldsurvey" phonebook data, to check that a pull
 * gesture fetches the data again. addUnit edits the first category in place and hands back a deep
 * copy of its earlier units, and restore puts that copy back. The test restores in a finally
 * block, so the data is reset even when an assertion fails. pull is also used by PhoneGridTest.
 */
package com.eldero.android.base.phoneNum;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.eldero.android.base.phoneNum.activity.PhoneDetailListView;
import com.eldero.android.base.phoneNum.activity.PhoneNumList;
import com.eldero.android.product.run.AppScreen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /** A finger pulling the view down from its top by 400 px and letting go. */
    static void pull(View view) {
        // Every event shares this down time, and event times step 20 ms apart, so the whole
        // gesture lasts 120 ms.
        long t = SystemClock.uptimeMillis();
        // Five points 100 px apart: the finger travels from y 20 to y 420, which is 400 px down.
        float[] ys = {20, 120, 220, 320, 420};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
        // Runs what the gesture posted to the main thread before the caller looks at the screen.
        AppScreen.idle();
    }

    /** Adds a unit with one number to the server stand-in's first category; returns the units to restore. */
    static JsonArray addUnit(String name, String dept) throws Exception {
        // The units array of the first phonebook category, taken by reference so that a unit added
        // to it is in what the server answers.
        JsonArray units = AppScreen.server().data("oldsurvey").getAsJsonArray("phonebook").get(0)
                .getAsJsonObject().getAsJsonArray("units");
        // Copied before the add, so it is the list without the new unit.
        JsonArray before = units.deepCopy();
        // The name and department go into the JSON text unescaped, so they must hold no quote or
        // backslash.
        units.add(new JsonParser().parse("{\"name\":\"" + name + "\",\"phone\":\"0750-3109001\",\"depts\":"
                + "[{\"name\":\"" + dept + "\",\"phone\":\"0750-3109002\"}]}"));
        return before;
    }

    /**
     * JsonObject.add replaces an existing "units" member, so the category gets back exactly the
     * array passed in.
     */
    static void restore(JsonArray units) throws Exception {
        AppScreen.server().data("oldsurvey").getAsJsonArray("phonebook").get(0).getAsJsonObject()
                .add("units", units);
    }

    @Test
    public void numbersOpenTheDetailListAndBothRefreshWhenPulled() throws Exception {
        // Started before the screen, so its first load reaches the server.
        AppScreen.server();
        Activity list = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), PhoneNumList.class)).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "市政府办公室") != null));
        assertNotNull(AppScreen.find(list, "0750-3203001"));
        assertNotNull(AppScreen.find(list, "医疗卫生"));

        // Added after the first load, so only a fresh request can show it.
        JsonArray units = addUnit("市档案馆", "查档服务");
        try {
            assertNull(AppScreen.find(list, "市档案馆"));
            pull(list.findViewById(com.eldero.android.product.R.id.phone_num_list));
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(list, "市档案馆") != null));

            AppScreen.click(list, "市民政局");
            Intent next = AppScreen.nextStarted();
            assertEquals(PhoneDetailListView.class.getName(), next.getComponent().getClassName());
            Activity detail = AppScreen.start(next).get();
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(detail, "值班室") != null));
            assertNotNull(AppScreen.find(detail, "0750-3101002"));
            assertNotNull(AppScreen.find(detail, "市政府办公室"));
            // Ten numbers with the added one, nine once it is gone again and the list is pulled.
            ListView numbers = detail.findViewById(com.eldero.android.product.R.id.phone_detail_list);
            // The adapter counts two rows beyond the numbers, hence the minus 2: ten numbers give
            // an adapter count of 12.
            assertEquals(10, numbers.getAdapter().getCount() - 2);
            // Restored before the pull, so the fresh answer lacks the added unit and the count
            // falls from 10 to 9.
            restore(units);
            pull(numbers);
            assertTrue(AppScreen.waitFor(() -> numbers.getAdapter().getCount() - 2 == 9));
            assertNotNull(AppScreen.find(detail, "值班室"));
        } finally {
            // Restoring twice does no harm: it sets the same array again.
            restore(units);
        }
    }
}
