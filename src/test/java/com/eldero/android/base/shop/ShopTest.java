/*
 * Exercises the shop: a product page bought from by a signed-in phone user, the order form's
 * quantity and total, the order list's paging, delivery addresses added and deleted, the shop web
 * page, and the product page when nobody is signed in. Users are set up in two ways. signIn puts a
 * product user into the user DAO and the login_type preference, while shopUser writes the shop's
 * own openId into the "hongze" preferences. order() places orders directly on the test server, so
 * the list test starts from known data. Prices, names and counts come from the server's data and
 * from fish().
 */
package com.eldero.android.base.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.eldero.android.base.shop.activity.ShopAddPlace;
import com.eldero.android.base.shop.activity.ShopContent;
import com.eldero.android.base.shop.activity.ShopOrderList;
import com.eldero.android.base.shop.activity.ShopPlacemanage;
import com.eldero.android.base.shop.activity.ShopSubmit;
import com.eldero.android.base.shop.activity.ShopWebView;
import com.eldero.android.base.shop.model.ShopEntity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** The product the host hands ShopContent; its id and price are goods "2" of data.json's oldshop. */
    public static ShopEntity fish(String server) {
        // The arguments as the assertions read them: sold count 1280 ("1280人已购买"), price "36.5"
        // per "袋", and the seller's number that 联系卖家 dials; the picture is served from the test
        // server's files.
        return new ShopEntity("2", "洪泽湖野生小鱼干", "洪泽湖渔家", server + "/files/pic1.png", 1280,
                "洪泽湖野生小杂鱼，日晒风干，香酥可口。", "规格：250克/袋  产地：江苏淮安洪泽", "36.5", "袋", "051780000000");
    }

    /** Stores a phone user as the product's signed-in user (login_type "1"). */
    private static void signIn(String phone) {
        // Clearing first leaves this the only stored user.
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        SPUtils.getInstance().put("login_type", "1");
        UserInfoBean user = new UserInfoBean();
        user.setLoginid(phone);
        user.setPhone(phone);
        user.setType("1");
        user.setName("王芳");
        AppInitializer.getInstance().getUserInfoBeanDao().insert(user);
    }

    /** The shop's user as ShopContent leaves it once someone bought there. */
    private static void shopUser(String openId) {
        // Mode 0 is MODE_PRIVATE; commit writes at once, so a screen started next reads the
        // openId.
        RuntimeEnvironment.getApplication().getSharedPreferences("hongze", 0).edit().putString("openId", openId).commit();
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Counting the wrapped adapter leaves out header and footer rows; no adapter at all counts
        // as 0 rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private static boolean toast(String text) {
        // Compares against the expected text, so it is false while no toast has been shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productIsOrderedAndListed() throws Exception {
        String server = AppScreen.server().url();
        // Signed in so that 立即购买 opens the order form and not the login, the case
        // buyingSignedOutOpensTheLogin covers.
        signIn("13900001111");
        Activity content = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopContent.class)
                .putExtra("shopentity", fish(server))).get();
        assertNotNull(AppScreen.find(content, "1280人已购买"));
        assertNotNull(AppScreen.find(content, "¥36.5"));
        assertNotNull(AppScreen.find(content, "规格：250克/袋  产地：江苏淮安洪泽"));

        AppScreen.click(content, "联系卖家");
        // The dial intent carries the seller's number from fish().
        assertEquals("tel:051780000000", AppScreen.nextStarted().getDataString());
        AppScreen.click(content, "加入购物车");
        // 共1件: the cart holds only this product in this run.
        assertTrue(AppScreen.waitFor(() -> toast("已加入购物车，购物车共1件商品")));

        AppScreen.click(content, "立即购买");
        Intent form = AppScreen.nextStarted();
        assertEquals(ShopSubmit.class.getName(), form.getComponent().getClassName());
        Activity submit = AppScreen.start(form).get();
        assertNotNull(AppScreen.find(submit, "36.5元/袋"));
        assertNotNull(AppScreen.find(submit, "36.5元"));
        // The quantity starts at 1 (total 36.5元); + makes 2, + makes 3, and − goes back to 2, so
        // the total is 2 × 36.5 = 73.0.
        AppScreen.click(submit, "+");
        AppScreen.click(submit, "+");
        AppScreen.click(submit, "−");
        assertNotNull(AppScreen.find(submit, "2"));
        assertNotNull(AppScreen.find(submit, "73.0元"));
        AppScreen.click(submit, "支付");
        // The server's confirmation shows the total without decimals.
        assertTrue(AppScreen.waitFor(() -> toast("订单已提交，合计73元")));
        assertTrue(submit.isFinishing());

        // No shopUser call here: the list finds the order through what the purchase left stored.
        Activity orders = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderList.class)).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(orders, "洪泽湖野生小鱼干") != null));
        // One row per order: unit price × count, with the unit.
        assertNotNull(AppScreen.find(orders, "36.5元 × 2袋"));
        assertNotNull(AppScreen.find(orders, "合计 73元"));
    }

    @Test
    public void totalReadsAsPriceTimesCount() throws Exception {
        // Sold count 0 and empty texts, because only the price and unit matter for the total.
        ShopEntity lotus = new ShopEntity("4", "洪泽湖鲜菱角", "洪泽湖渔家", AppScreen.server().url() + "/files/pic2.png", 0,
                "", "", "9.9", "斤", "051780000000");
        Activity submit = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopSubmit.class)
                .putExtra("entity", lotus)).get();
        // From 1 to 3 斤.
        AppScreen.click(submit, "+");
        AppScreen.click(submit, "+");
        // In double arithmetic 9.9 × 3 is 29.700000000000003, so the shown total must be rounded
        // to read 29.7元.
        assertNotNull(AppScreen.find(submit, "29.7元"));
    }

    @Test
    public void ordersPageRefreshAndLoadMore() throws Exception {
        String server = AppScreen.server().url();
        // Six orders of goods "3" with counts 1 to 6; the order with count 6 is placed last.
        for (int i = 1; i <= 6; i++) {
            order(server, "13900003333", "3", i);
        }
        shopUser("13900003333");
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderList.class)).get();
        SingleLayoutListView list = screen.findViewById(R.id.allService_listView2);
        // A page holds five orders, the newest five with counts 6 down to 2, so 6斤 is shown and 1斤
        // is not.
        assertTrue(AppScreen.waitFor(() -> rows(list) == 5));
        assertNotNull(AppScreen.find(screen, "28元 × 6斤"));
        assertNull(AppScreen.find(screen, "28元 × 1斤"));

        // Asks for the next page, which holds only the oldest order.
        list.loadMore();
        assertTrue(AppScreen.waitFor(() -> rows(list) == 6));
        // Scrolls to the end so the last row is laid out and find can see its text.
        list.setSelection(6);
        AppScreen.idle();
        assertNotNull(AppScreen.find(screen, "28元 × 1斤"));

        // An order of other goods, newer than all the rest.
        order(server, "13900003333", "1", 1);
        list.refresh();
        // Refresh reloads from the first page, so the list is back to five rows, led by the new
        // order.
        assertTrue(AppScreen.waitFor(() -> rows(list) == 5));
        // Back to the top, where the newest order's row is laid out.
        list.setSelection(0);
        AppScreen.idle();
        assertNotNull(AppScreen.find(screen, "洪泽湖大闸蟹礼盒"));
    }

    @Test
    public void addressIsAddedAndDeleted() throws Exception {
        AppScreen.server();
        shopUser("13900004444");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<? extends Activity> manage = AppScreen.start(
                new Intent(RuntimeEnvironment.getApplication(), ShopPlacemanage.class));
        Activity screen = manage.get();
        ListView list = screen.findViewById(R.id.allService_listView2);
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(screen, "＋ 新增收货地址") != null));
        // Only the add row shows, and the wrapped adapter holds no addresses.
        assertEquals(0, rows(list));

        AppScreen.click(screen, "＋ 新增收货地址");
        Intent add = AppScreen.nextStarted();
        assertEquals(ShopAddPlace.class.getName(), add.getComponent().getClassName());
        Activity form = AppScreen.start(add).get();
        ((EditText) form.findViewById(R.id.shopaddplace_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.shopaddplace_phone)).setText("1390000");
        ((EditText) form.findViewById(R.id.shopaddplace_street)).setText("东风路88号");
        ((EditText) form.findViewById(R.id.shopaddplace_postcode)).setText("223100");
        // A seven-digit phone number is refused before saving, and the form stays open.
        AppScreen.click(form, "保存");
        assertTrue(AppScreen.waitFor(() -> toast("请填写正确的手机号码")));
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.shopaddplace_phone)).setText("13900004444");
        ((Spinner) form.findViewById(R.id.shopaddplace_district)).setSelection(0);
        AppScreen.click(form, "保存");
        assertTrue(AppScreen.waitFor(() -> toast("收货地址已保存")));
        assertTrue(form.isFinishing());

        // The screen shows the new address only after it has been paused and resumed, as when the
        // closed form uncovers it.
        manage.pause().resume();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(screen, "王芳  13900004444") != null));
        assertNotNull(AppScreen.find(screen, "江苏省淮安市洪泽区东风路88号  邮编 223100"));

        // The single address is reached at position 1 and child 1, after the row at 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both conditions, so the row count is read after the deletion has been
        // answered.
        assertTrue(AppScreen.waitFor(() -> toast("收货地址已删除") && rows(list) == 0));
    }

    @Test
    public void shopPageLoadsTheUrlWithJavaScript() throws Exception {
        String server = AppScreen.server().url();
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopWebView.class)
                .putExtra("url", "http://shop.portal.example/files/about.html")).get();
        WebView web = screen.findViewById(R.id.shopservicecontent_webview);
        // Only the path is kept: the page is fetched from the test server at the same
        // /files/about.html path.
        assertEquals(server + "/files/about.html", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        AppScreen.click(screen, "返回");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyingSignedOutOpensTheLogin() throws Exception {
        AppScreen.server();
        // An empty user DAO means no one is signed in.
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        Activity content = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopContent.class)
                .putExtra("shopentity", fish(AppScreen.server().url()))).get();
        AppScreen.click(content, "立即购买");
        // The class is given by name, not by an import.
        assertEquals("com.eldero.android.base.user.activity.UserLogin",
                AppScreen.nextStarted().getComponent().getClassName());
        // Nothing else was started, in particular no order form after the login.
        assertNull(AppScreen.nextStarted());
    }

    /** An order placed on the server for a user (setup: the screens' own ordering is productIsOrderedAndListed). */
    private static void order(String server, String openId, String goodsId, int count) throws Exception {
        // The parameters travel in the query string, and the POST carries no body.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/interfaces/shop_submitorder.do?openid=" + openId
                + "&goodsid=" + goodsId + "&count=" + count).openConnection();
        c.setRequestMethod("POST");
        // getResponseCode sends the request; any status other than 200 fails the setup.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
