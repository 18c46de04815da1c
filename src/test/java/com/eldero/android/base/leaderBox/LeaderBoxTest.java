/*
 * Checks the second verification step of the leader mailbox. Started with the first step's bundle
 * and a phone, the screen has a code sent, and the test reads that code from the stub server to
 * try a wrong one and then the right one. Success finishes the screen with RESULT_OK and an intent
 * that holds the code and returns the first step's bundle.
 */
package com.eldero.android.base.leaderBox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.eldero.android.base.leaderBox.activity.Leadermailboxyanzhengtwo;
import com.eldero.android.base.user.OldUserTest;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoxTest {

    @Test
    public void codeSentToThePhoneIsChecked() throws Exception {
        StubServer server = AppScreen.server();
        OldUserTest.account("1", "13812345678", "secret"); // the mailbox's code is for any phone
        Bundle stepOne = new Bundle();
        stepOne.putString("userName", "张三");
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), Leadermailboxyanzhengtwo.class)
                .putExtra("bundle", stepOne).putExtra("phone", "13812345678")).get();
        assertNotNull(AppScreen.find(screen, "我们已经给你的手机号码13812345678发送了一条验证短信"));
        // The code is requested when the screen starts; waiting for the toast ensures the server
        // has issued it before lastCode reads it.
        assertTrue(AppScreen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        String code = server.lastCode("13812345678");

        EditText edit = screen.findViewById(R.id.leadermailboxyanzhengtwo_edit);
        // A code certain to be wrong: 111111 if the real one is 000000, otherwise 000000.
        edit.setText(code.equals("000000") ? "111111" : "000000");
        AppScreen.click(screen, "下一步");
        // The wrong code only raises a toast; the screen stays open for the retry.
        assertTrue(AppScreen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        edit.setText(code);
        AppScreen.click(screen, "下一步");
        // Only the correct code finishes the screen.
        assertTrue(AppScreen.waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        // The verified code and the untouched first-step bundle both go back to the caller.
        assertEquals(code, result.getStringExtra("verifyCode"));
        assertEquals("张三", result.getBundleExtra("bundle").getString("userName"));
    }
}
