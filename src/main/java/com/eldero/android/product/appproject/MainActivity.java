/*
 * Hosts the home screen. initView colours the status bar, sets pan-style soft input and puts a
 * HomeCenterFragment into the main container. A successful scan returning with scanRequestCode is
 * shown as a toast and handed to WebviewActivity. Back first lets the video player consume the
 * press. Otherwise a quick second press exits, while a single press only shows an exit hint.
 */
package com.eldero.android.product.appproject;

import android.content.Intent;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.channel.HomeCenterFragment;

/**
 * des:产品项目用到的首页Activity
 */

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.slidingmenu_frame_center;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_light_hui), true);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the scan request code is handled; the scanned text is read
        // from the "SCAN_RESULT" extra and passed as the first string to WebviewActivity.start,
        // with the other three left empty.
        if (requestCode == AppConfig.scanRequestCode && resultCode == RESULT_OK) {
            ToastUtil.show("main:" + data.getStringExtra("SCAN_RESULT"));
            WebviewActivity.start(this, data.getStringExtra("SCAN_RESULT"), "", "", "");
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed here and the exit logic is skipped.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // When ClickUtil reports a repeat press inside its 2000 ms window the activity finishes,
        // cancelling the hint toast first so it does not linger; a first press only shows the
        // hint.
        if (ClickUtil.isFastDoubleClick(2000)) {
            ToastUtil.cancel();
            finish();
        } else {
            ToastUtil.show(R.string.apply_exit);
        }
    }
}
