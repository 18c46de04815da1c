/*
 * Robolectric tests of the two-step phone sign-up, the log-in and the password-reset screens with
 * login_type "1", plus static helpers that CommonAccountTest also uses. mine opens the logged-out
 * personal center through the main screen's 更多 tab, next taps a text and starts whatever screen
 * that launches, type fills a field and lets the UI settle, and account creates an account by
 * calling the server's sendcode.do and regist.do itself. Tests with a countdown or tap throttling
 * swap RxJava's computation scheduler for a TestScheduler and move time by hand; tearDown restores
 * the scheduler and removes login_type.
 */
package com.eldero.android.product.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterTwo;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone accounts from the personal center (login_type "1"): register, log in, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountTest {

    @After
    public void tearDown() {
        // Drops the TestScheduler handler so later tests get RxJava's own computation scheduler
        // again.
        RxJavaPlugins.reset();
        SPUtils.getInstance().remove("login_type"); // the preferences object outlives the test's app
    }

    @Test
    public void registerInTwoStepsThenLoggedIn() throws Exception {
        TestScheduler clock = new TestScheduler(); // the countdown's seconds
        // Installed before any screen opens, so every computation-scheduled timer the screens
        // start waits for clock to advance.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity mine = mine("1");
        Activity login = next(mine, "立即登录");
        Activity one = next(login, "注册账号");
        type(one, R.id.user_register_phone, "1390000100");
        // Ten digits keep the send-code button disabled; eleven enable it.
        assertFalse(one.findViewById(R.id.user_sendcode_btn).isEnabled());
        type(one, R.id.user_register_phone, "13900001001");
        Activity two = next(one, "获取验证码");
        // Sending the code moves on to step two and closes step one.
        assertTrue(one.isFinishing());
        assertTrue(AppScreen.find(two, "60秒后重新获取") != null);
        // The first code is kept so the test can show later that only the newest code is accepted.
        String first = AppScreen.server().lastCode("13900001001");
        // Advancing 60 seconds ends the countdown, and the idle call then lets the label change to
        // the resend text.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        AppScreen.idle();
        AppScreen.click(two, "重新获取验证码");
        // Resending issues a new code and restarts the countdown at 60 seconds.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(two, "60秒后重新获取") != null));
        type(two, R.id.user_register_code, first);
        type(two, R.id.user_register_password, "secret1");
        type(two, R.id.user_register_confirm_password, "secret1");
        // Each tap on 注册 comes at least one second after the previous tap, so the half-second tap
        // throttle lets it through.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppScreen.click(two, "注册");
        // After a resend, the first code is rejected.
        assertTrue(AppScreen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(two, R.id.user_register_code, AppScreen.server().lastCode("13900001001"));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppScreen.click(two, "注册");
        // Success logs the user in: the number shows on the personal center, and both step two and
        // the login screen close.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "13900001001") != null));
        assertTrue(two.isFinishing() && login.isFinishing());
    }

    @Test
    public void loginChecksPasswordThenSavesUser() throws Exception {
        account("1", "13900001002", "secret2");
        Activity mine = mine("1");
        Activity login = next(mine, "立即登录");
        View button = login.findViewById(R.id.user_login_btn);
        // The password is typed first, so only the account's length decides the button: 10 digits
        // keep it disabled and 11 enable it.
        type(login, R.id.user_login_password, "wrong22");
        type(login, R.id.user_login_account, "1390000100");
        assertFalse(button.isEnabled());
        type(login, R.id.user_login_account, "13900001099");
        assertTrue(button.isEnabled());
        AppScreen.click(login, "登录");
        // An 11-digit number with no account gets the server's 账号不存在.
        assertTrue(AppScreen.waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
        type(login, R.id.user_login_account, "13900001002");
        AppScreen.click(login, "登录");
        assertTrue(AppScreen.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.user_login_password, "secret2");
        AppScreen.click(login, "登录");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "13900001002") != null));
        assertTrue(login.isFinishing());
        // The logged-in user is saved where UserModel loads the current user from.
        assertEquals("13900001002", new UserModel().loadCurrentUser().getLoginid());
        String token = JmportalApplication.pushToken;
        List<String> log = AppScreen.server().log;
        assertTrue(AppScreen.waitFor(() -> log.stream().anyMatch(r -> r.contains("user_activate.do")
                && r.contains("uname=13900001002") && r.contains("state=0") && r.contains("userid=" + token))));
        // A non-empty token means the userid= match above checks a real value, not any request
        // with an empty userid.
        assertFalse(token.isEmpty());
    }

    @Test
    public void resetPasswordThenLoggedIn() throws Exception {
        account("1", "13900001003", "secret3");
        Activity mine = mine("1");
        Activity login = next(mine, "立即登录");
        type(login, R.id.user_login_account, "13900001003");
        Activity one = next(login, "忘记密码");
        // The reset step takes the number from the login screen and does not let it be edited; the
        // code below is read back for that number.
        assertFalse(one.findViewById(R.id.user_register_phone).isEnabled());
        Activity update = next(one, "获取验证码");
        type(update, R.id.user_register_code, AppScreen.server().lastCode("13900001003"));
        type(update, R.id.user_register_password, "newpass3");
        // The reset screen's confirm field has its own id, user_updatepass_confirm.
        type(update, R.id.user_updatepass_confirm, "newpass3");
        AppScreen.click(update, "确认修改");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "13900001003") != null));
        assertTrue(update.isFinishing() && login.isFinishing());
        // After the reset the app logs in with the new password, sent as EncryptUtil.encrypt of
        // it.
        assertTrue(AppScreen.server().log.stream().anyMatch(r -> r.contains("login.do") && r.contains("loginid=13900001003")
                && r.contains("password=" + EncryptUtil.encrypt("newpass3"))));
    }

    /** Step two: submit waits for a code of 6 and both passwords; the password checks go in the code's order. */
    @Test
    public void registerStepTwoChecks() throws Exception {
        TestScheduler clock = new TestScheduler(); // the taps are let through once a half second
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Starts step two directly, with the phone number step one would pass as phoneStr.
        Activity two = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), UserPhoneRegisterTwo.class)
                .putExtra("phoneStr", "13900001004")).get();
        View submit = two.findViewById(R.id.user_register_submit);
        type(two, R.id.user_register_code, "12345");
        type(two, R.id.user_register_password, "abc");
        type(two, R.id.user_register_confirm_password, "abc");
        // A 5-digit code keeps submit disabled whatever the passwords are.
        assertFalse(submit.isEnabled());
        type(two, R.id.user_register_code, "123456");
        // With a 6-digit code, 3-character passwords enable submit; password length is checked
        // only when submit is tapped.
        assertTrue(submit.isEnabled());
        type(two, R.id.user_register_confirm_password, "abc<");
        // A special character in the confirm field disables submit, yet the cases below with one
        // only in the password field leave it enabled.
        assertFalse(submit.isEnabled());
        // The cases fix the check order: abc/abd fails on length before the mismatch,
        // abc<def/abcdef fails on content before the mismatch, and abcdef/abcdeg passes both and
        // fails the match.
        String[][] cases = {{"abc", "abd", "密码不能少于6位"}, {"abcdef", "abcdeg", "两次输入的密码不一致"},
                {"abc<def", "abcdef", "密码不能为空且不能含有特殊字符"}, {"abc", "abc", "密码不能少于6位"}};
        for (String[] c : cases) {
            type(two, R.id.user_register_password, c[0]);
            type(two, R.id.user_register_confirm_password, c[1]);
            assertTrue(submit.isEnabled());
            // One second per case keeps each tap past the half-second throttle.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppScreen.click(two, "注册");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * main screen -> 更多 tab -> 我的, as the app opens the personal center, logged out, with the
     * login type splash.do's logintype sets.
     */
    static Activity mine(String loginType) throws Exception {
        Activity main = AppScreen.main().get();
        // Stored after the main screen is up and before the personal center opens.
        SPUtils.getInstance().put("login_type", loginType);
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll(); // the session outlives earlier tests
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "更多", View.FIND_VIEWS_WITH_TEXT);
        View tab = null;
        for (View v : found) {
            // Keeps the last view with the text 更多 whose id is tab_tv, so other views with that
            // text are ignored.
            tab = v.getId() == R.id.tab_tv ? v : tab;
        }
        while (!tab.isClickable()) {
            // Climbs from the label to its nearest clickable ancestor, whose click switches the
            // tab.
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The tab opens a dialog, and 我的 is tapped inside the latest dialog's window.
        AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的").performClick();
        Activity mine = AppScreen.start(AppScreen.nextStarted()).get();
        // Waits for 立即登录, which shows the page is logged out; the result of the wait is not
        // checked here.
        AppScreen.waitFor(() -> AppScreen.find(mine, "立即登录") != null);
        return mine;
    }

    /** Taps the text and starts the screen the app starts then. */
    static Activity next(Activity from, String text) throws Exception {
        AppScreen.click(from, text);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda pass the intent out, and waitFor retries until a
        // screen has been started.
        AppScreen.waitFor(() -> (started[0] = AppScreen.nextStarted()) != null);
        return AppScreen.start(started[0]).get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Runs pending work so the new text's effects, such as buttons being enabled, are in place
        // before the next check.
        AppScreen.idle();
    }

    /** An account made on the stand-in as its register call makes one (type "1" phone, "0" e-mail). */
    static void account(String type, String loginid, String password) throws Exception {
        String base = AppScreen.server().url() + "/api/interfaces/";
        if ("1".equals(type)) {
            // A phone account needs a code first, which lastCode below then supplies as phonecode.
            new URL(base + "sendcode.do?phone=" + loginid).openStream().close();
        }
        // The name is set to the loginid; the values go into the URL unencoded, so callers pass
        // only digits, letters, dots and @.
        new URL(base + "regist.do?type=" + type + "&loginid=" + loginid + "&password=" + password + "&name=" + loginid
                + "&phonecode=" + AppScreen.server().lastCode(loginid)).openStream().close();
    }
}
