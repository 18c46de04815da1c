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
    }

    static void fact() throws Exception {
    }

    static void survey() throws Exception {
    }

    static void shop() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.eldero.android.product.component.user.UserModel users = new com.eldero.android.product.component.user.UserModel();
        boolean signedIn = users.loadCurrentUser() != null;
        if (!signedIn) { // buying needs a signed-in user: the shop's user (prefs "hongze" openId) is that user
            com.eldero.android.product.component.user.UserInfoBean user = new com.eldero.android.product.component.user.UserInfoBean();
            user.setLoginid("13900005555");
            user.setName("市民5555");
            user.setType("1");
            users.saveUser(user);
        }
        android.app.Activity content = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopContent.class).putExtra("shopentity",
                new com.eldero.android.base.shop.model.ShopEntity("2", "洪泽湖野生小鱼干", "洪泽湖渔家",
                        "http://demo.portal.example/files/pic1.png", 1280, "洪泽湖野生小杂鱼，日晒风干，香酥可口。",
                        "规格：250克/袋  产地：江苏淮安洪泽", "36.5", "袋", "051780000000"))).get();
        AppScreen.print(content);
        AppScreen.click(content, "立即购买");
        android.app.Activity submit = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.click(submit, "+");
        AppScreen.print(submit);
        AppScreen.click(submit, "支付");
        AppScreen.waitFor(submit::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (!signedIn) {
            com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        }

        android.app.Activity orders = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopOrderList.class)).get();
        AppScreen.waitFor(() -> AppScreen.find(orders, "洪泽湖野生小鱼干") != null);
        AppScreen.print(orders);

        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> manage = AppScreen.start(
                new android.content.Intent(app, com.eldero.android.base.shop.activity.ShopPlacemanage.class));
        AppScreen.waitFor(() -> AppScreen.find(manage.get(), "＋ 新增收货地址") != null);
        AppScreen.click(manage.get(), "＋ 新增收货地址");
        android.app.Activity form = AppScreen.start(AppScreen.nextStarted()).get();
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_name)).setText("市民5555");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_phone)).setText("13900005555");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_street)).setText("东风路88号");
        ((android.widget.EditText) form.findViewById(com.eldero.android.product.R.id.shopaddplace_postcode)).setText("223100");
        AppScreen.print(form);
        AppScreen.click(form, "保存");
        AppScreen.waitFor(form::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        manage.pause().resume();
        AppScreen.waitFor(() -> AppScreen.find(manage.get(), "市民5555  13900005555") != null);
        AppScreen.print(manage.get());

        android.app.Activity page = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.shop.activity.ShopWebView.class)
                .putExtra("url", "http://demo.portal.example/files/about.html")).get();
        AppScreen.print(page);
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(
                com.eldero.android.product.R.id.shopservicecontent_webview)).getLastLoadedUrl());
    }

    static void user() throws Exception {
    }
}
