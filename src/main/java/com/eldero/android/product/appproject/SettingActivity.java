/*
 * Each setting is read from storage in initView and written back on tap. font_pos is 0 for da, 1
 * for zhong (the default) and 2 for xiao, and updateFontSelection repaints the three buttons. The
 * save-flow flag flips in place. Push changes are asynchronous. Turning push on registers with
 * XGPushManager; its callbacks update the flag and post to PushHandler, which dismisses the static
 * openPushDialog and sets the switch. Turning push off unregisters and waits for a "push" RxBus
 * event, whose boolean tells whether it worked. Logout is confirmed in a dialog, then posts
 * "logout" on RxBus and closes.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

/**
 * Settings screen for font size, image saving, push on/off and logout. Choices are stored through
 * SPUtils and take effect as soon as they are tapped.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;


    @BindView(R.id.zhong)
    TextView zhong;

    @BindView(R.id.xiao)
    TextView xiao;

    @BindView(R.id.da)
    TextView da;


    @BindView(R.id.saveflow_chooseimg)
    ImageView saveflow_bg;

    @BindView(R.id.push_chooseimg)
    ImageView push_bg;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.logout_line)
    View logoutLine;
    private ProgressDialog closePushDialog;
    /**
     * Static so that the static PushHandler can reach it; it is replaced on every attempt to turn
     * push on and outlives the activity instance.
     */
    private static ProgressDialog openPushDialog;
    private UserModel userManager;
    private UserInfoBean currentUser;

    /**
     * Boxed flags set in initView and unboxed in togglePush and toggleSaveFlow; pushEnabled is
     * also changed by the push callbacks and by the "push" RxBus event.
     */
    private Boolean pushEnabled;
    private Boolean saveFlowEnabled;
    /**
     * Created in initView without a Looper, so it binds to the thread that calls initView and runs
     * handleMessage there.
     */
    private PushHandler pushHandler;

    private void updateFontSelection() {
        // An unset value reads as 1, so zhong starts selected. Each button is highlighted only
        // when font_pos equals its value: after tapping da, font_pos is 0, so da gets the selected
        // background and white text and the other two get the theme colour.
        int fontPos = SPUtils.getInstance().getInt("font_pos", 1);
        xiao.setBackgroundResource(fontPos == 2 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        zhong.setBackgroundResource(fontPos == 1 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        da.setBackgroundResource(fontPos == 0 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);

        xiao.setTextColor(fontPos == 2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        zhong.setTextColor(fontPos == 1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        da.setTextColor(fontPos == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_setting;
    }

    @Override
    protected void initView() {
        userManager = new UserModel();
        pushHandler = new PushHandler(this);
        // Defaults to false here, while JmportalApplication defaults the same key to true; the
        // switch shows on only after a stored true.
        pushEnabled = SPUtils.getInstance().getBoolean("issetting_pushopen", false);
        saveFlowEnabled = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        push_bg.setImageResource(pushEnabled ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        saveflow_bg.setImageResource(saveFlowEnabled ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        updateFontSelection();
        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        push_bg.setOnClickListener(this);
        saveflow_bg.setOnClickListener(this);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        logoutTv.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        currentUser = userManager.loadCurrentUser();
        // Logout and its divider appear only for a stored user with a non-empty login id, which
        // also means currentUser is non-null whenever the logout dialog can be opened.
        logoutTv.setVisibility(currentUser != null && !StringUtils.isEmpty(currentUser.getLoginid()) ? View.VISIBLE : View.GONE);
        logoutLine.setVisibility(currentUser != null && !StringUtils.isEmpty(currentUser.getLoginid()) ? View.VISIBLE : View.GONE);
        // bindToLifecycle ends the subscription with the activity. The event data is cast to
        // boolean: true turns the switch off and stores false, and false only shows an error
        // toast. In both cases the closing dialog is dismissed first.
        RxBus.getInstance().toObservable("push").compose(bindToLifecycle()).subscribe(event -> {
            if (closePushDialog != null) closePushDialog.dismiss();
            if ((boolean) event.data) {
                pushEnabled = false;
                SPUtils.getInstance().put("issetting_pushopen", false);
                push_bg.setImageResource(R.drawable.checkbox_setting_off);
                ToastUtil.show(R.string.setting_pushinfo_close);
            } else {
                ToastUtil.show(R.string.setting_pushinfo_close_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhong:
                SPUtils.getInstance().put("font_pos", 1);
                updateFontSelection();
                break;
            case R.id.da:
                SPUtils.getInstance().put("font_pos", 0);
                updateFontSelection();
                break;
            case R.id.xiao:
                SPUtils.getInstance().put("font_pos", 2);
                updateFontSelection();
                break;
            case R.id.saveflow_chooseimg:
                toggleSaveFlow();
                break;
            case R.id.push_chooseimg:
                togglePush();
                break;
            case R.id.logout_tv:
                new AlertDialog.Builder(this).setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // Logs out with the stored user's name and type, then broadcasts
                            // "logout" with null data before this screen finishes.
                            userManager.logout(currentUser.getName(), currentUser.getType());
                            dialog.dismiss();
                            RxBus.getInstance().post("logout", null);
                            finish();
                        }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                break;
            default:
                break;
        }
    }

    public void togglePush() {
        if (pushEnabled) {
            // The progress dialog is only shown while the window has focus; the unregister call
            // goes out either way.
            if (hasWindowFocus()) {
                closePushDialog = new ProgressDialog(this);
                closePushDialog.setMessage(getString(R.string.please_wait));
                closePushDialog.setCanceledOnTouchOutside(false);
                closePushDialog.show();
            }
            // No callback is passed, so this screen changes the switch only when a "push" RxBus
            // event reaches the subscription in initData.
            XGPushManager.unregisterPush(AppUtils.getApp());
        } else {
            if (hasWindowFocus()) {
                // Each open attempt replaces the static dialog that PushHandler dismisses.
                openPushDialog = new ProgressDialog(this);
                openPushDialog.setMessage(getString(R.string.please_wait));
                openPushDialog.setCanceledOnTouchOutside(false);
                openPushDialog.show();
            }
            // Both outcomes reach the UI through pushHandler: message 1 for success and 2 for
            // failure.
            XGPushManager.registerPush(AppUtils.getApp(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    // On success the flag and the stored key both become true before message 1
                    // updates the switch.
                    pushEnabled = true;
                    SPUtils.getInstance().put("issetting_pushopen", true);
                    pushHandler.sendEmptyMessage(1);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    // Failure resets only the in-memory flag; the stored key is left unchanged.
                    pushEnabled = false;
                    ToastUtil.show(R.string.setting_pushinfo_open_fail);
                    pushHandler.sendEmptyMessage(2);
                }
            });
        }
    }

    public void toggleSaveFlow() {
        // The flag flips, the image and toast follow it, and the new value is stored once per tap.
        if (saveFlowEnabled) {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_off);
            saveFlowEnabled = false;
            ToastUtil.show(R.string.setting_nopictures_close);
        } else {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_on);
            saveFlowEnabled = true;
            ToastUtil.show(R.string.setting_nopictures_open);
        }
        SPUtils.getInstance().put("issetting_saveflowopen", saveFlowEnabled);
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

    /**
     * Static with a WeakReference, so pending messages do not keep the activity reachable.
     */
    private static class PushHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        private PushHandler(SettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 dismisses the dialog, shows the switch as on if the activity still exists,
            // and always shows the success toast. Message 2 only dismisses the dialog, since
            // onFail has already shown its toast.
            if (msg.what == 1) {
                if (openPushDialog != null) {
                    openPushDialog.dismiss();
                    SettingActivity activity = activityRef.get();
                    // the activity may already have been collected
                    if (activity != null) {
                        activity.push_bg.setImageResource(R.drawable.checkbox_setting_on);
                    }
                    ToastUtil.show(R.string.setting_pushinfo_open);
                }
            } else if (msg.what == 2) {
                if (openPushDialog != null) {
                    openPushDialog.dismiss();
                }
            }
        }
    }
}
