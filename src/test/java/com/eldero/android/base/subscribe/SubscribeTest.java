/*
 * Covers the subscription screens for a signed-in account. On 我的订阅 a long press offers pin, unpin
 * and delete, and 管理 opens the class and column list where columns are subscribed. Going back and
 * resuming must show the changes, a pull must show a subscription made on the server, and back
 * must be pressed twice to leave. signIn registers and logs in through UserModel against the test
 * server and stores the returned user. call() turns the HTTP library's callback into a returned
 * string, and state(), longPress() and tapInDialog() work on rows and dialogs as a person would.
 */
package com.eldero.android.base.subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.base.subscribe.activity.SubscribeListActivity;
import com.eldero.android.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.eldero.android.product.run.AppScreen.click;
import static com.eldero.android.product.run.AppScreen.find;
import static com.eldero.android.product.run.AppScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /** Registers an account on the server stand-in and signs it in on the device, as the login screens do. */
    public static void signIn(String loginId) throws Exception {
        AppScreen.server();
        // Only the signed-in account stays stored.
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        SPUtils.getInstance().put("login_type", "2");
        UserInfoBean user = new UserInfoBean();
        user.setLoginid(loginId);
        user.setPassword("pw1234");
        user.setType("0");
        user.setName("王五");
        // Registers the account on the server first; the answer is not checked.
        call(new UserModel().submitUserInfo(user, true));
        // The login answer is parsed as a user, so the stored bean carries what the server
        // returned.
        user = new Gson().fromJson(call(new UserModel().login(loginId, "pw1234", "0")), UserInfoBean.class);
        AppInitializer.getInstance().getUserInfoBeanDao().insert(user);
    }

    private static String call(HttpRequest request) throws Exception {
        // A one-slot array written by either callback, so the anonymous class can set it.
        String[] answer = new String[1];
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                answer[0] = s;
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the message is returned in place of a body.
                answer[0] = message;
            }
        });
        // The wait's result is not checked: if neither callback comes in time, the method returns
        // null.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The state text beside a column's name in its row. */
    public static String state(Activity activity, String name) {
        TextView row = find(activity, name);
        // Null when the name is not shown; otherwise the state view is looked up within the name's
        // parent row.
        return row == null ? null
                : ((TextView) ((View) row.getParent()).findViewById(R.id.subscribe_item_state)).getText().toString();
    }

    private static void longPress(Activity activity, String name) {
        // The name's parent is the row, and the row's parent is the list.
        View row = (View) find(activity, name).getParent();
        ListView list = (ListView) row.getParent();
        // The adapter position of the row, counting any header rows.
        int position = list.getPositionForView(row);
        // Calls the long-click listener directly with the row's own position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        AppScreen.idle();
    }

    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clears AppScreen's last-tap record before the dialog's option is tapped.
        AppScreen.forgetLastTap();
        find(dialog.getWindow().getDecorView(), text).performClick();
        AppScreen.idle();
    }

    @Test
    public void mySubscriptionsPinDeleteManageRefreshAndBack() throws Exception {
        signIn("sub5@b.cn");
        ActivityController<? extends Activity> controller = AppScreen.start(
                new Intent(RuntimeEnvironment.getApplication(), SubscribeMyListActivity.class));
        Activity my = controller.get();
        assertTrue(waitFor(() -> find(my, "政策解读") != null)); // mysubscribe.do: the account's subscriptions
        assertTrue(find(my, "我的订阅") != null);

        longPress(my, "政策解读");
        // For a column that is not pinned, the dialog offers 置顶.
        assertEquals("置顶", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶").getText());
        tapInDialog("置顶");
        // The state text turns to 置顶 once the server has answered.
        assertTrue(waitFor(() -> "置顶".equals(state(my, "政策解读"))));
        SingleLayoutListView list = my.findViewById(R.id.subscribe_my_listview);
        // Pinning moves the column to position 1 of the list, right after the item at 0.
        assertEquals("政策解读", ((com.eldero.android.base.classify.entity.ClassifyEntity) list.getItemAtPosition(1)).getName());

        longPress(my, "政策解读");
        tapInDialog("取消置顶");
        // Once unpinned, the state text is empty.
        assertTrue(waitFor(() -> "".equals(state(my, "政策解读"))));

        longPress(my, "政策解读");
        tapInDialog("删除");
        // The deleted column disappears while the other subscriptions stay.
        assertTrue(waitFor(() -> find(my, "政策解读") == null));
        assertTrue(find(my, "要闻动态") != null);

        // 管理: classes left, the first class's columns right, each subscribed or not
        click(my, "管理");
        Intent manage = AppScreen.nextStarted();
        assertEquals(SubscribeListActivity.class.getName(), manage.getComponent().getClassName());
        // Requests logged so far; only later ones are searched for mysubscribe.do.
        int asked = AppScreen.server().log.size();
        Activity list2 = AppScreen.start(manage).get();
        // 要闻动态 is still subscribed, which shows the columns have loaded.
        assertTrue(waitFor(() -> "已订阅".equals(state(list2, "要闻动态"))));
        // the user's list is asked beside the columns: a tap before its answer would be undone by it
        java.util.List<String> log = AppScreen.server().log;
        assertTrue(waitFor(() -> log.subList(asked, log.size()).stream().anyMatch(r -> r.contains("mysubscribe.do"))));
        // Leaves time for the answer to that request to arrive and be applied before the taps.
        Thread.sleep(300);
        AppScreen.idle();
        // Tapping the class 政策文件 on the left shows its columns on the right.
        click(list2, "政策文件");
        // 订阅, because the column deleted above is no longer subscribed.
        assertEquals("订阅", state(list2, "政策解读"));
        click(list2, "政策解读");
        assertTrue(waitFor(() -> "已订阅".equals(state(list2, "政策解读"))));
        click(list2, "市政府文件");
        assertTrue(waitFor(() -> "已订阅".equals(state(list2, "市政府文件"))));
        list2.findViewById(R.id.common_header_backbtn).performClick();
        // The header's back button finishes the screen.
        assertTrue(list2.isFinishing());

        controller.pause().resume(); // back on 我的订阅: it shows the changes
        AppScreen.idle();
        assertTrue(find(my, "政策解读") != null && find(my, "市政府文件") != null);

        // subscribed elsewhere (another device of the account): a pull brings it
        call(HttpUtils.post("interfaces/oldsub_subscribe.do").addParam("loginid", "sub5@b.cn").addParam("resourceid", "52"));
        // The screen still shows its earlier load.
        assertNull(find(my, "部门文件"));
        list.refresh();
        assertTrue(waitFor(() -> find(my, "部门文件") != null));

        my.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only shows the exit hint and keeps the screen open.
        assertEquals(my.getString(R.string.apply_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(my.isFinishing());
        my.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back finishes the screen.
        assertTrue(my.isFinishing());
    }
}
