/*
 * Drives the login, phone-register and platform-login activities under Robolectric against the
 * HTTP server from AppScreen.server(). After each step it checks the next started intent and the
 * signed-in user that UserModel and UserManager2 report. Each test first deletes the stored
 * user-info rows, and afterwards drops the saved "login_type" preference, so no test sees
 * another's session. Accounts are made directly on the server by account(), so the screen under
 * test only has to log in. The tap and type helpers idle the main looper after every action, so
 * toasts and started intents are in place before the next assertion reads them.
 */
package com.eldero.android.base.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.base.shop.ShopTest;
import com.eldero.android.base.shop.activity.ShopContent;
import com.eldero.android.base.shop.activity.ShopSubmit;
import com.eldero.android.base.user.activity.UserLogin;
import com.eldero.android.base.user.activity.UserPhoneLogin;
import com.eldero.android.base.user.activity.UserPhoneRegisterOne;
import com.eldero.android.base.user.activity.UserPlatformLogin;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old account screens against the server stand-in: they sign in the product's stored user. */
@RunWith(RobolectricTestRunner.class)
public class OldUserTest {
    /**
     * The screens get this through the "tragetName" extra set by intent(); the tests expect them
     * to start this class once the user is signed in.
     */
    private static final String TARGET = "com.eldero.android.application.control.activity.setting.SettingActivity";

    @Before
    public void setUp() throws Exception {
        // Called for its side effect alone: the server must be up before account() or any screen
        // sends a request.
        AppScreen.server();
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll(); // the session outlives earlier tests
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().remove("login_type"); // the preferences object outlives the test's app
    }

    @Test
    public void accountLoginOpensTarget() throws Exception {
        account("1", "13900003001", "secret1");
        Bundle extras = new Bundle();
        extras.putString("from", "login");
        // The "tragetBundle" extra is checked below to arrive unchanged on the target intent, so
        // the login screen must forward it rather than rebuild it.
        Activity login = AppScreen.start(intent(UserLogin.class).putExtra("tragetBundle", extras)).get();
        // With both fields empty the first validation must stop the login, so the toast asks for
        // the account before anything is sent.
        tap(login, R.id.my_login_button);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.my_account_input, "13900003001");
        type(login, R.id.my_password_input, "secret1");
        tap(login, R.id.my_login_button);
        // The login request completes off the main thread, so waitFor polls until the screen
        // finishes instead of asserting at once.
        assertTrue(AppScreen.waitFor(login::isFinishing));
        Intent target = AppScreen.nextStarted();
        assertEquals(TARGET, target.getComponent().getClassName());
        assertEquals("login", target.getBundleExtra("tragetBundle").getString("from"));
        // Both the UserModel store and UserManager2 must report the same login id; checking both
        // catches a login that writes only one of them.
        assertEquals("13900003001", new UserModel().loadCurrentUser().getLoginid());
        assertEquals("13900003001", new UserManager2(login, null).getUserInfo().getLoginId());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        account("1", "13900003002", "secret2");
        Activity login = AppScreen.start(intent(UserPhoneLogin.class)).get();
        type(login, R.id.my_account_input, "13900003002");
        type(login, R.id.my_password_input, "wrong");
        tap(login, R.id.my_login_button);
        // A wrong password must leave the same activity open with the server's error toast, so the
        // retry just below runs on that screen.
        assertTrue(AppScreen.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        type(login, R.id.my_password_input, "secret2");
        tap(login, R.id.my_login_button);
        assertTrue(AppScreen.waitFor(login::isFinishing));
        assertEquals("13900003002", new UserModel().loadCurrentUser().getLoginid());
    }

    @Test
    public void registerWithCodeAfterCountdown() throws Exception {
        Activity login = AppScreen.start(intent(UserPhoneLogin.class)).get();
        AppScreen.click(login, "注册");
        Intent started = AppScreen.nextStarted();
        // The register intent carries the login screen's target name forward, so the last register
        // screen can open TARGET itself.
        assertEquals(TARGET, started.getStringExtra("tragetName"));
        Activity one = AppScreen.start(started).get();
        type(one, R.id.my_phone_input, "13900003003");
        AppScreen.click(one, "下一步");
        // A one-element array lets the lambda keep the intent it polled, because a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null));
        assertEquals("13900003003", next[0].getStringExtra("phone"));
        Activity two = AppScreen.start(next[0]).get();
        assertEquals("13900003003", ((TextView) two.findViewById(R.id.phone_input)).getText().toString());
        // The countdown is already running when step two opens, because step one's 下一步 asked the
        // server for the code.
        assertNotNull(AppScreen.find(two, "60秒后重新获取"));
        // The first code is kept so that, after a resend, entering it must be rejected.
        String first = AppScreen.server().lastCode("13900003003");
        // Advancing the main looper clock by 60 seconds ends the countdown, which makes the resend
        // text appear and become clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppScreen.click(two, "重新获取验证码");
        assertTrue(AppScreen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(AppScreen.find(two, "60秒后重新获取"));
        type(two, R.id.code_input, first);
        type(two, R.id.password_input, "secret3");
        AppScreen.click(two, "完成");
        assertTrue(AppScreen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Only the code issued by the resend is accepted.
        type(two, R.id.code_input, AppScreen.server().lastCode("13900003003"));
        AppScreen.click(two, "完成");
        assertTrue(AppScreen.waitFor(two::isFinishing));
        // A completed registration closes all three screens of the chain, not just the last one.
        assertTrue(one.isFinishing() && login.isFinishing());
        assertEquals(TARGET, AppScreen.nextStarted().getComponent().getClassName());
        assertEquals("13900003003", new UserModel().loadCurrentUser().getLoginid());
    }

    @Test
    public void platformLoginSignsIn() throws Exception {
        // No account() call is needed: the log check below shows that the platform login registers
        // the user on the server itself.
        Activity login = AppScreen.start(intent(UserPlatformLogin.class)).get();
        AppScreen.click(login, "QQ登录");
        assertTrue(AppScreen.waitFor(login::isFinishing));
        assertEquals("qq_user", new UserManager2(login, null).getUserInfo().getLoginId());
        // The first platform's sign-in is stored with type "2", and the second's below with "3".
        assertEquals("2", new UserModel().loadCurrentUser().getType());
        // The server logs each request as a string, so the test matches regist.do together with
        // the platform's login id.
        assertTrue(AppScreen.server().log.stream().anyMatch(r -> r.contains("regist.do") && r.contains("loginid=qq_user")));
        // another platform takes the place of the first
        Activity again = AppScreen.start(intent(UserPlatformLogin.class)).get();
        AppScreen.click(again, "微博登录");
        assertTrue(AppScreen.waitFor(again::isFinishing));
        assertEquals("3", new UserModel().loadCurrentUser().getType());
    }

    @Test
    public void emailLoginBuysInTheShop() throws Exception {
        // Type "0" makes an e-mail account, so the login screen must accept an e-mail address as
        // the account.
        account("0", "buyer@example.com", "secret4");
        Activity login = AppScreen.start(intent(UserLogin.class)).get();
        type(login, R.id.my_account_input, "buyer@example.com");
        type(login, R.id.my_password_input, "secret4");
        tap(login, R.id.my_login_button);
        assertTrue(AppScreen.waitFor(login::isFinishing));
        assertEquals(TARGET, AppScreen.nextStarted().getComponent().getClassName());
        // Opened after the login, so 立即购买 must go straight to ShopSubmit instead of asking the
        // user to sign in.
        Activity content = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), ShopContent.class)
                .putExtra("shopentity", ShopTest.fish(AppScreen.server().url()))).get();
        AppScreen.click(content, "立即购买");
        assertEquals(ShopSubmit.class.getName(), AppScreen.nextStarted().getComponent().getClassName());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tragetName", TARGET);
    }

    /** The title shows 登录 too: taps the button itself. */
    private static void tap(Activity a, int id) {
        AppScreen.forgetLastTap();
        a.findViewById(id).performClick();
        AppScreen.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Idling lets any text watchers on the field run before the next step reads the field.
        AppScreen.idle();
    }

    /** An account of a type ("0" e-mail, "1" phone) made on the stand-in as its register call makes one. */
    public static void account(String type, String loginId, String password) throws Exception {
        // sendcode.do comes first so that the server holds a code for this login id, even an
        // e-mail address; regist.do then sends that code back as phonecode.
        String base = AppScreen.server().url() + "/api/interfaces/";
        // openStream().close() sends the GET and discards the body. The values go into the query
        // unencoded, so they must not contain &, = or spaces.
        new URL(base + "sendcode.do?phone=" + loginId).openStream().close();
        new URL(base + "regist.do?type=" + type + "&loginid=" + loginId + "&password=" + password
                + "&phonecode=" + AppScreen.server().lastCode(loginId)).openStream().close();
    }
}
