/*
 * Hosts the phone book's category grid fragment inside the sliding home activity and checks that
 * its navigation buttons open the left and right drawers. It also checks that a category starts
 * the number list, and that a pull on the grid picks up a category added to the test server's
 * data. drawer() finds the DrawerLayout anywhere in the window, and slide() carries its animation
 * to the end. The added category is removed in a finally block, so the shared phonebook data is
 * left as found.
 */
package com.eldero.android.base.phoneNum;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.application.control.activity.HomeSlideActivity;
import com.eldero.android.base.phoneNum.activity.PhoneMainGrid;
import com.eldero.android.base.phoneNum.activity.PhoneNumList;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneGridTest {

    /**
     * Depth-first search of the view tree; returns the first DrawerLayout it meets, or null when
     * there is none.
     */
    private static DrawerLayout drawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = drawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets a drawer's slide run to its end (Robolectric draws no frames, which is what moves it on). */
    private static void slide(DrawerLayout drawer) {
        // One second of main-looper time covers the drawer's settle animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Steps the drawer's settling to where the elapsed second puts it, which is its end.
        drawer.computeScroll();
        AppScreen.idle();
    }

    /** The phone book's category grid as the content of the sliding home, its nav buttons, an item, a pull. */
    @Test
    public void gridOpensMenusAndListAndRefreshesWhenPulled() throws Exception {
        AppScreen.server();
        HomeSlideActivity home = (HomeSlideActivity) AppScreen.start(
                new Intent(RuntimeEnvironment.getApplication(), HomeSlideActivity.class)).get();
        // The home activity's layout holds the drawer somewhere below the decor view, so it is
        // searched for.
        DrawerLayout drawer = drawer(home.getWindow().getDecorView());
        // The drawer's first child is its content pane; commitNow attaches the grid before the
        // next lines look for its categories.
        home.getSupportFragmentManager().beginTransaction()
                .replace(drawer.getChildAt(0).getId(), new PhoneMainGrid()).commitNow();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(home, "医疗卫生") != null));
        assertNotNull(AppScreen.find(home, "政府机关"));

        home.findViewById(R.id.homepage_nav_left_button).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        // Closed without animation, so the right drawer opens from a closed state and the left one
        // cannot satisfy the next visibility check.
        drawer.closeDrawer(GravityCompat.START, false);
        home.findViewById(R.id.homepage_nav_right_button).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerVisible(GravityCompat.END));
        drawer.closeDrawer(GravityCompat.END, false);
        // Lets the closing settle before the grid is tapped.
        AppScreen.idle();

        AppScreen.click(home, "医疗卫生");
        Intent next = AppScreen.nextStarted();
        // Only the started intent is checked; the list screen itself is not launched here.
        assertEquals(PhoneNumList.class.getName(), next.getComponent().getClassName());

        JsonArray book = AppScreen.server().data("oldsurvey").getAsJsonArray("phonebook");
        // Empty units: only the category name has to appear in the grid.
        JsonObject added = new JsonParser().parse("{\"category\":\"教育\",\"units\":[]}").getAsJsonObject();
        book.add(added);
        try {
            // The grid still shows the earlier load.
            assertNull(AppScreen.find(home, "教育"));
            PhoneBookTest.pull(home.findViewById(R.id.phone_grid_push_scrollview));
            assertTrue(AppScreen.waitFor(() -> AppScreen.find(home, "教育") != null));
        } finally {
            // Removes the very object that was added, leaving the phonebook array as it was.
            book.remove(added);
        }
    }
}
