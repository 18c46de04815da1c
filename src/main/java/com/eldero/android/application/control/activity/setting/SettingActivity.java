/*
 * Settings home screen: picks one of three article font sizes, shows and clears the cache size,
 * and opens the about, help guide and social account binding screens. The chosen size is stored as
 * "font_pos" in the private "complat_sp" preferences and copied into the static
 * ContentStyle.fontSize by applyFontSize, which also highlights the matching button. onResume
 * reapplies the font and starts a CacheSizeThread each time the screen comes back, and clearing
 * runs a CacheClearTask over a CacheManager that reports through a CacheSizeHandler. The back key
 * goes to BackExitHelper instead of simply closing the screen.
 */
package com.eldero.android.application.control.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.application.model.service.CacheClearTask;
import com.eldero.android.application.model.service.CacheManager;
import com.eldero.android.application.util.BackExitHelper;
import com.eldero.android.base.content.style.ContentStyle;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * 设置首界面
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    /**
     * Mirror of the stored font_pos: 2 is small, 1 is medium and also the default, 0 is large.
     */
    private int fontPosition = 1;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout socialBindLayout;
    private Button backButton;
    private TextView smallFontText;
    private TextView mediumFontText;
    private TextView largeFontText;
    TextView cacheSizeView;
    private SharedPreferences preferences;
    ProgressDialog clearProgressDialog;
    Handler handler;
    private CacheManager cacheManager;
    String cacheSizeLabel;
    DecimalFormat sizeFormat;
    double cacheSizeMb;

    private void bindViews() {
        backButton = (Button) findViewById(R.id.back_button);
        // The back button is hidden here, so leaving this screen goes through onKeyDown.
        backButton.setVisibility(View.INVISIBLE);
        smallFontText = (TextView) findViewById(R.id.text_small);
        mediumFontText = (TextView) findViewById(R.id.text_mid);
        largeFontText = (TextView) findViewById(R.id.text_big);
        cacheSizeView = (TextView) findViewById(R.id.text_cachesize);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.layout_clearcache);
        aboutLayout = (RelativeLayout) findViewById(R.id.layout_about);
        helpLayout = (RelativeLayout) findViewById(R.id.layout_guide);
        socialBindLayout = (RelativeLayout) findViewById(R.id.layout_accountbind);
    }

    @SuppressLint("HandlerLeak")
    private void setListeners() {
        // handler, cacheManager and preferences are created here, not in bindViews; onClick,
        // clearCache and applyFontSize (run from onResume) all rely on them, so this must run in
        // onCreate before any of those.
        handler = new CacheSizeHandler(this);
        cacheManager = new CacheManager(handler);
        preferences = getSharedPreferences("complat_sp", Context.MODE_PRIVATE);
        backButton.setOnClickListener(this);
        smallFontText.setOnClickListener(this);
        mediumFontText.setOnClickListener(this);
        largeFontText.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        socialBindLayout.setOnClickListener(this);
    }

    /**
     * 字体大小调节
     */
    private void applyFontSize() {
        // Re-reads the preference on every call, so callers must store the new value first.
        // Example: tapping text_small stores 2, giving "15px", fontbg2 and the icon colour on the
        // small button, and fontbg with white text on the other two. A stored value other than 0,
        // 1 or 2 changes neither the size nor the buttons.
        fontPosition = preferences.getInt("font_pos", 1);
        if (fontPosition == 1) {
            ContentStyle.fontSize = "17px";
            smallFontText.setBackgroundResource(R.drawable.fontbg);
            smallFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            largeFontText.setBackgroundResource(R.drawable.fontbg);
            largeFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            mediumFontText.setBackgroundResource(R.drawable.fontbg2);
            mediumFontText.setTextColor(Color.parseColor(getString(R.color.detail_bottombar_icon)));
        } else if (fontPosition == 2) {
            ContentStyle.fontSize = "15px";
            mediumFontText.setBackgroundResource(R.drawable.fontbg);
            mediumFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            largeFontText.setBackgroundResource(R.drawable.fontbg);
            largeFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            smallFontText.setBackgroundResource(R.drawable.fontbg2);
            smallFontText.setTextColor(Color.parseColor(getString(R.color.detail_bottombar_icon)));
        } else if (fontPosition == 0) {
            ContentStyle.fontSize = "19px";
            smallFontText.setBackgroundResource(R.drawable.fontbg);
            mediumFontText.setBackgroundResource(R.drawable.fontbg);
            smallFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            mediumFontText.setTextColor(Color.parseColor(getString(R.color.bt_text_ords_white)));
            largeFontText.setBackgroundResource(R.drawable.fontbg2);
            largeFontText.setTextColor(Color.parseColor(getString(R.color.detail_bottombar_icon)));
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        // requireNonNull throws NullPointerException if setListeners has not run, rather than
        // handing the task a null manager.
        new CacheClearTask(Objects.requireNonNull(cacheManager)).execute();
    }

    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        // A new thread is started on every call, including every onResume.
        new CacheSizeThread(this).start();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        SharedPreferences.Editor editor = preferences.edit();

        switch (v.getId()) {
            case R.id.back_button:// 返回
                finish();
                overridePendingTransition(0, R.anim.zoomout);
                break;
            case R.id.text_small:// 小号字
                editor.putInt("font_pos", 2);
                // commit writes before applyFontSize reads font_pos back from the same
                // preferences; the same order holds in the two font cases below.
                editor.commit();
                applyFontSize();
                break;
            case R.id.text_mid:// 中号字
                editor.putInt("font_pos", 1);
                editor.commit();
                applyFontSize();
                break;
            case R.id.text_big:// 大号字
                editor.putInt("font_pos", 0);
                editor.commit();
                applyFontSize();
                break;
            case R.id.layout_clearcache:// 清理缓存
                // An empty size label is taken to mean nothing is cached, so only a toast appears
                // and no task starts.
                if (TextUtils.isEmpty(String.valueOf(cacheSizeView.getText()))) {
                    Toast.makeText(this, "缓存已清空", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is kept in a field rather than a local, so it stays reachable
                    // after this method returns while the clear task runs.
                    clearProgressDialog = new ProgressDialog(this);
                    clearProgressDialog.setMessage("清空缓存中...");
                    clearProgressDialog.show();
                    clearCache();
                }
                break;
            case R.id.layout_about:// 关于
                intent.setClass(this, AboutUs.class);
                startActivity(intent);
                break;
            case R.id.layout_guide:// 用户指南
                intent.setClass(this, HelpGuideActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_accountbind:// 自媒体绑定
                intent.setClass(this, SocialAccountBindActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_hwmenu);
        bindViews();
        setListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the back key is consumed; every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new BackExitHelper(SettingActivity.this).exit();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so both the font highlight and the cache size are
        // recomputed from current state.
        applyFontSize();
        refreshCacheSize();
    }

}
