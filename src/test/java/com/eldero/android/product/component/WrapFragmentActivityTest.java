/*
 * Opens WrapFragmentActivity's 专题 pages in two ways. One taps a 专题 row in the 要闻 list, reached by
 * scrolling and loading more pages until its title shows. The other calls startZt from the
 * application context with the "push" source. Each test checks what the page shows and where back
 * goes: from the list, back just finishes the page, and from the push it starts the home activity.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.run.AppScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WrapFragmentActivity's 专题 starts: from an info of a list, and from a push. */
@RunWith(RobolectricTestRunner.class)
public class WrapFragmentActivityTest {

    /** 要闻's 专题 info (infotype 8) opens the 专题's info list (startZt type 2). */
    @Test
    public void topicInfoOpensTopicList() throws Exception {
        Activity main = AppScreen.main().get();
        AppScreen.click(main, "要闻");
        String topic = "市民服务中心周末延时服务正式推行";
        View[] row = new View[1]; // the row shows the title after a 专题 mark
        // Each poll either finds the title or scrolls once and returns false, so polling continues
        // until the row shows. The one-element array lets the lambda hand the found view out.
        assertTrue(AppScreen.waitFor(() -> (row[0] = titled(main.getWindow().getDecorView(), topic)) != null
                || scroll(main.getWindow().getDecorView())));
        // The title text is not the clickable view itself, so the loop climbs to the first parent
        // that takes clicks.
        while (!row[0].isClickable()) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        Activity host = AppScreen.start(AppScreen.nextStarted()).get();
        // The 专题 name is checked at once, while the info title is waited for as its list request
        // answers.
        assertTrue(AppScreen.find(host, "优化营商环境") != null);
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(host, "我市营商环境评价位居全省前列") != null));
        host.onBackPressed();
        // Nothing is started on back here, unlike the pushed case below.
        assertNull(AppScreen.nextStarted());
        assertTrue(host.isFinishing());
    }

    /** A 专题 of columns (type 1) opened from a push shows the column tabs and goes home on back. */
    @Test
    public void pushedTopicGoesHomeOnBack() throws Exception {
        AppScreen.server();
        WrapFragmentActivity.startZt(RuntimeEnvironment.getApplication(), "7", "数字政府专题", 1, "push");
        Intent intent = AppScreen.nextStarted();
        // Started from the application context, the intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity host = AppScreen.start(intent).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(host, "图说政务") != null));
        host.onBackPressed();
        assertEquals(AppConfig.homeActivityClassName, AppScreen.nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    private static View titled(View view, String title) {
        // isShown skips views that are off screen or hidden. The text is trimmed because the row
        // shows the title after a 专题 mark.
        if (view instanceof TextView && view.isShown() && title.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the shown lists down a screen and pulls up for the next page; false so waitFor goes on. */
    private static boolean scroll(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            // Scrolling by the view's own height moves one screen, bringing rows further down into
            // view.
            view.scrollBy(0, view.getHeight());
        } else if (view instanceof SmartRefreshLayout && view.isShown()) {
            ((SmartRefreshLayout) view).autoLoadmore();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }
}
