/*
 * Robolectric tests of the e-mail sign-up, log-in and password-reset screens, reached from the
 * personal center with login_type "2". They reuse PhoneAccountTest's helpers: mine opens the
 * logged-out personal center, next taps a text and starts the screen it launches, type fills a
 * field, and account creates an account on the server beforehand. Success is judged on the
 * personal center that opened the flow, which must show the user, and on the flow's screens having
 * finished; input mistakes are judged by the latest toast. tearDown drops login_type so no later
 * test inherits it.
 */
package com.eldero.android.product.user;

import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.eldero.android.product.user.PhoneAccountTest.account;
import static com.eldero.android.product.user.PhoneAccountTest.mine;
import static com.eldero.android.product.user.PhoneAccountTest.next;
import static com.eldero.android.product.user.PhoneAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E-mail accounts from the personal center (login_type "2", as splash.do's logintype sets it). */
@RunWith(RobolectricTestRunner.class)
public class CommonAccountTest {

    @After
    public void tearDown() {
        // Runs after every test, because mine() writes this key into preferences that last longer
        // than one test.
        SPUtils.getInstance().remove("login_type");
    }

    @Test
    public void registerThenLoggedIn() throws Exception {
        Activity mine = mine("2");
        Activity login = next(mine, "立即登录");
        Activity register = next(login, "注册账号");
        type(register, R.id.user_register_email, "reg@example.com");
        type(register, R.id.user_register_nickname, "小王");
        type(register, R.id.user_register_password, "secret5");
        type(register, R.id.user_register_confirm_password, "secret5");
        AppScreen.click(register, "注册");
        // Registering logs the user in at once: the nickname appears on the personal center that
        // started the flow.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "小王") != null));
        // Both the register screen and the login screen close on success.
        assertTrue(register.isFinishing() && login.isFinishing());
    }

    @Test
    public void loginNeedsEmailThenLogsIn() throws Exception {
        // Type "0" creates an e-mail account directly, with no code sent first.
        account("0", "login@example.com", "secret6");
        Activity mine = mine("2");
        Activity login = next(mine, "立即登录");
        type(login, R.id.user_login_account, "login.example.com");
        type(login, R.id.user_login_password, "secret6");
        AppScreen.click(login, "登录");
        // An account with no @ is rejected on the screen before anything is sent.
        assertEquals("登录账号须为邮箱地址", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_login_account, "login@example.com");
        type(login, R.id.user_login_password, "secret7");
        AppScreen.click(login, "登录");
        // A well-formed address with the wrong password does reach the server, and its answer is
        // shown as a toast.
        assertTrue(AppScreen.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The log proves the malformed account never reached the server.
        assertFalse(AppScreen.server().log.stream().anyMatch(r -> r.contains("loginid=login.example.com")));
        type(login, R.id.user_login_password, "secret6");
        AppScreen.click(login, "登录");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "login@example.com") != null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetPasswordThenLoggedIn() throws Exception {
        account("0", "reset@example.com", "secret8");
        Activity mine = mine("2");
        Activity login = next(mine, "立即登录");
        // The account is typed on the login screen because the reset screen never asks for it; the
        // code below is read back for this address.
        type(login, R.id.user_login_account, "reset@example.com");
        Activity update = next(login, "忘记密码");
        AppScreen.click(update, "获取验证码");
        // Once the code is sent, the send-code button shows a countdown ending in "秒后重发 ",
        // trailing space included.
        assertTrue(AppScreen.waitFor(() -> ((TextView) update.findViewById(R.id.sendcode_btn)).getText().toString()
                .endsWith("秒后重发 ")));
        // lastCode reads back the code the server issued for this address.
        type(update, R.id.user_register_code, AppScreen.server().lastCode("reset@example.com"));
        type(update, R.id.user_register_password, "newpass8");
        type(update, R.id.user_register_common_confirm_password, "newpass8");
        AppScreen.click(update, "确认修改");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "reset@example.com") != null));
        // The reset logs the user in and closes both the reset screen and the login screen.
        assertTrue(update.isFinishing() && login.isFinishing());
    }

    /** Register checks go in the code's order: e-mail, nickname, length, content, match. */
    @Test
    public void registerChecksInOrder() throws Exception {
        Activity register = next(next(mine("2"), "立即登录"), "注册账号");
        // Each case passes every check before the one it targets: "abc<d" has 5 characters, so the
        // length message wins over the special-character one; "abc<def" has 7 and fails on
        // content; "abcdef" and "abcdeg" pass both checks and fail the match.
        String[][] cases = {{"bad.example.com", "王", "secret", "secret", "请输入正确的邮箱地址"},
                {"a@example.com", "王", "abc<d", "abc<d", "密码不能少于6位"},
                {"a@example.com", "王", "abc<def", "abc<def", "密码不能含有空格或特殊字符"},
                {"a@example.com", "王", "abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(register, R.id.user_register_email, c[0]);
            type(register, R.id.user_register_nickname, c[1]);
            type(register, R.id.user_register_password, c[2]);
            type(register, R.id.user_register_confirm_password, c[3]);
            register.findViewById(R.id.user_register_submit).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Failed checks keep the register screen open.
        assertFalse(register.isFinishing());
    }
}
