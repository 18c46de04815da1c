/*
 * Walks the old subscription screens with a signed-in user. A class tree drills down and back up
 * inside one activity, so its title view serves as the level marker. A column list's subscribe
 * toggles go through the server, and the product's own subscription list reads the same store. The
 * column screen is started from the intent that the tree screen produced, and each screen's back
 * button is checked at the end.
 */
package com.eldero.android.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.base.subscribe.SubscribeTest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.eldero.android.base.subscribe.SubscribeTest.state;
import static com.eldero.android.product.run.AppScreen.click;
import static com.eldero.android.product.run.AppScreen.find;
import static com.eldero.android.product.run.AppScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every screen is started through AppScreen under Robolectric, and rows are tapped and found by
 * their visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class TransSubscribeTest {

    /**
     * The header title changes with each tree level, so the test reads it to know where the screen
     * stands.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.info_list_title)).getText().toString();
    }

    @Test
    public void classTreeDrillsDownAndColumnsSubscribe() throws Exception {
        // Signs the user in first; each screen is then given the same login id as an extra.
        SubscribeTest.signIn("sub4@b.cn");
        Activity classes = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), TransSubscribeActivity.class)
                .putExtra("loginid", "sub4@b.cn")).get();
        assertEquals("订阅分类", title(classes));
        assertTrue(waitFor(() -> find(classes, "新闻资讯") != null)); // oldsub_classes.do, class "0"
        click(classes, "新闻资讯");
        // Drilling down stays in the same activity. Only the title and rows change, and the
        // top-level rows disappear.
        assertEquals("新闻资讯", title(classes));
        assertTrue(waitFor(() -> find(classes, "图片新闻") != null));
        assertNull(find(classes, "政务公开"));

        click(classes, "图片新闻");
        // A leaf class opens the column screen instead of another level, and its class id travels
        // as an extra.
        Intent next = AppScreen.nextStarted();
        assertEquals(TransSubscribeListNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("classid"));
        Activity columns = AppScreen.start(next).get();
        assertEquals("图片新闻", title(columns));
        // A column's state text starts unsubscribed and is polled until the list has loaded.
        assertTrue(waitFor(() -> "订阅".equals(state(columns, "图说政务"))));
        // the user's list is asked beside the columns: a tap before its answer would be undone by it
        java.util.List<String> asked = AppScreen.server().log;
        // Waits until this user's subscription list has been requested. The sleep and idle then
        // let its answer arrive, so the tap below is not overwritten by it.
        assertTrue(waitFor(() -> asked.stream().anyMatch(r -> r.contains("mysubscribe.do") && r.contains("sub4@b.cn"))));
        Thread.sleep(300);
        AppScreen.idle();
        click(columns, "图说政务");
        assertTrue(waitFor(() -> "已订阅".equals(state(columns, "图说政务"))));

        // the product's 我的订阅 shows it (mysubscribe.do reads the same store)
        Activity product = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), SubscribeMyListActivity.class)
                .putExtra("loginid", "sub4@b.cn")).get();
        assertTrue(waitFor(() -> find(product, "图说政务") != null));

        // A second tap on the same row unsubscribes, and the state text goes back to its first
        // value.
        click(columns, "图说政务");
        assertTrue(waitFor(() -> "订阅".equals(state(columns, "图说政务"))));
        columns.findViewById(R.id.info_list_btn_back).performClick();
        assertTrue(columns.isFinishing());

        // On a lower level, back goes up one level and keeps the activity; only at the top level
        // does back finish it.
        classes.findViewById(R.id.info_list_btn_back).performClick(); // up a level
        AppScreen.idle();
        assertEquals("订阅分类", title(classes));
        assertTrue(find(classes, "政务公开") != null);
        assertFalse(classes.isFinishing());
        classes.findViewById(R.id.info_list_btn_back).performClick(); // at the top: closes
        assertTrue(classes.isFinishing());
    }
}
