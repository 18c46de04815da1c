/*
 * Checks the social insurance lookup. The search screen sends a name and password to the test
 * server and shows the server's refusal as a toast; on a match it starts the result screen, which
 * must show the person's record and the month's payments. query fills both fields the way typing
 * does and then taps the query button. emptyField reads the server's request log to prove that an
 * incomplete form never reaches shebao_query.do.
 */
package com.eldero.android.base.shebaoInfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.base.shebaoInfo.activity.SheBaoSearchActivity;
import com.eldero.android.base.shebaoInfo.activity.SheBaoSearchResult;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SheBaoTest {

    private static Activity login() throws Exception {
        return AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), SheBaoSearchActivity.class)).get();
    }

    /** Types into each field as a person does (the field takes the focus), then taps the query button. */
    private static void query(Activity login, String name, String password) {
        // Username field first, then password; each gets its value from the id check below.
        for (int id : new int[]{R.id.shebao_yhm, R.id.shebao_mm}) {
            EditText field = login.findViewById(id);
            field.requestFocus();
            // Robolectric's activity keeps its own current focus: hand it the field the window focused.
            Shadows.shadowOf(login).setCurrentFocus(field);
            field.setText(id == R.id.shebao_yhm ? name : password);
        }
        // Clears AppScreen's record of the last tap before each press of the query button,
        // including the second query on the same screen.
        AppScreen.forgetLastTap();
        login.findViewById(R.id.shebao_ic_search_login).performClick();
    }

    /** A wrong password is answered by the server; the right one opens the record with the month's payments. */
    @Test
    public void recordByNameAndPassword() throws Exception {
        AppScreen.server();
        Activity login = login();
        query(login, "张明", "zm12345");
        // The refusal comes from the server, so the test waits for it, and no screen is started.
        assertTrue(AppScreen.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppScreen.nextStarted());

        query(login, "张明", "zm123456");
        Intent[] next = new Intent[1];
        assertTrue(AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null));
        assertEquals(SheBaoSearchResult.class.getName(), next[0].getComponent().getClassName());
        Activity result = AppScreen.start(next[0]).get();
        for (String shown : new String[]{"姓名:张明", "3201021985031500", "城镇职工", "正常参保", "南京云帆信息技术有限公司",
                "6800", "05月份缴纳1632.00元", "05月份缴纳782.00元", "05月份缴纳68.00元", "05月份缴纳27.20元",
                "05月份缴纳54.40元"}) {
            // The message names the text that was not found.
            assertNotNull(shown, AppScreen.find(result, shown));
        }
    }

    /** An empty field is refused before any query. */
    @Test
    public void emptyField() throws Exception {
        StubServer server = AppScreen.server();
        Activity login = login();
        // Requests already logged before the query; only later ones are checked.
        int asked = server.log.size();
        query(login, "张明", "");
        // Checked at once without waiting, because the refusal comes before any request.
        assertEquals("您还有项目未填写，请完成填写", ShadowToast.getTextOfLatestToast());
        // Lets posted work run, so any request the tap started would be in the log before the
        // check.
        AppScreen.idle();
        assertTrue(server.log.subList(asked, server.log.size()).stream().noneMatch(r -> r.contains("shebao_query.do")));
    }
}
