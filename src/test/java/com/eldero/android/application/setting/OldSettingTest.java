/*
 * Exercises the old settings screen and its social binding screen. The first test writes a 2 MB
 * file into the cache folder so the size label has something to show. It then checks the size
 * format, the font choice stored in preferences and pushed into AppConstants, cache clearing, and
 * the links to the guide and about screens. The second test binds and unbinds the QQ account
 * through the binding list, reading each row's state text.
 */
package com.eldero.android.application.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.eldero.android.application.control.activity.setting.AboutUs;
import com.eldero.android.application.control.activity.setting.SettingActivity;
import com.eldero.android.application.control.activity.setting.SocialAccountBindActivity;
import com.eldero.android.common.config.AppConstants;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The old settings screen: font size, cache, about, the guide and the social account bindings. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingTest {

    @Test
    public void settingsWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "old_cache_test.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 MB of zeros; the screen shows this as digits, a point, two digits and M.
            out.write(new byte[2 * 1024 * 1024]);
        }
        Activity setting = AppScreen.start(new Intent(app, SettingActivity.class)).get();
        TextView size = setting.findViewById(R.id.text_cachesize);
        assertTrue(AppScreen.waitFor(() -> size.getText().length() > 0));
        assertTrue(size.getText().toString().matches("\\d+\\.\\d\\dM"));

        // The middle size starts highlighted in this colour.
        int selected = Color.parseColor("#1E6FD9");
        assertEquals(selected, ((TextView) setting.findViewById(R.id.text_mid)).getCurrentTextColor());
        AppScreen.click(setting, "小");
        SharedPreferences prefs = app.getSharedPreferences("complat_sp", Context.MODE_PRIVATE);
        // Tapping the small size stores position 2 under font_pos in the complat_sp preferences
        // and sets the font size that pages use.
        assertEquals(2, prefs.getInt("font_pos", 1)); // the product's meaning: 2 small, 0 large
        assertEquals(selected, ((TextView) setting.findViewById(R.id.text_small)).getCurrentTextColor());
        // The highlight moves: the small label takes the selected colour and the middle label
        // loses it.
        assertFalse(selected == ((TextView) setting.findViewById(R.id.text_mid)).getCurrentTextColor());
        assertEquals("15px", AppConstants.fontSize);

        AppScreen.click(setting, "清理缓存");
        // Clearing runs after the tap and reports with a toast, so it is polled. Afterwards the
        // test file is gone and the size text is empty.
        assertTrue(AppScreen.waitFor(() -> "缓存已清空".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(cached.exists());
        assertTrue(AppScreen.waitFor(() -> size.getText().length() == 0));
        // The latest dialog, shown during clearing, must no longer be showing once clearing ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppScreen.click(setting, "用户指南");
        assertEquals(HelpGuideActivity.class.getName(), AppScreen.nextStarted().getComponent().getClassName());

        AppScreen.click(setting, "关于");
        Intent about = AppScreen.nextStarted();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
        Activity aboutUs = AppScreen.start(about).get();
        AppScreen.click(aboutUs, "关于");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the ad stand-in dismissed it
    }

    @Test
    public void socialAccountBinding() throws Exception {
        ShareSDK.getPlatform(QQ.NAME).removeAccount(true); // the stand-in's platforms outlive earlier tests
        Activity setting = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).get();
        AppScreen.click(setting, "自媒体绑定");
        Intent started = AppScreen.nextStarted();
        assertEquals(SocialAccountBindActivity.class.getName(), started.getComponent().getClassName());
        Activity bind = AppScreen.start(started).get();
        assertNotNull(AppScreen.find(bind, "新浪微博"));
        // The first tap binds the account. A second tap on a bound row asks for confirmation, and
        // the positive button unbinds it.
        AppScreen.click(bind, "QQ");
        assertTrue(AppScreen.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已绑定", state(bind, 0));
        AppScreen.click(bind, "QQ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消绑定？", shadowTitle(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppScreen.idle();
        assertEquals("未绑定", state(bind, 0));
    }

    /**
     * Reads a visible row's state text by position; row 0 is the row that the QQ taps change.
     */
    private static String state(Activity bind, int row) {
        android.widget.ListView list = bind.findViewById(R.id.list_account);
        return ((TextView) list.getChildAt(row).findViewById(R.id.account_state)).getText().toString();
    }

    /**
     * Reads the dialog's title through its Robolectric shadow and turns it into a String for
     * comparison.
     */
    private static String shadowTitle(AlertDialog dialog) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getTitle());
    }
}
