/*
 * Runs the personal tab: it shows the signed-in user's name and avatar, opens the subscription,
 * favorite, message, feedback and settings screens, and lets the user replace the avatar. Whether
 * someone is signed in is read from the logout button, which showUserInfo makes visible for a
 * user. Avatar and subscription taps from a signed-out user open the login screen picked by the
 * stored login_type. A new avatar comes from the camera (request 1) or the gallery (request 2) via
 * showPhotoChooser, and onActivityResult then asks MinePresenter to upload the chosen file behind
 * a progress dialog.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements View.OnClickListener, MineContract.MineView{

    @BindView(R.id.home_right_user_name)
    TextView userNameTv;
    
    @BindView(R.id.home_right_logout)
    Button logoutBtn;
    
    @BindView(R.id.mine_user_avatar)
    ImageView avatarImg;
    
    @BindView(R.id.user_avatar_linear)
    LinearLayout avatarLinear;
    
    @BindView(R.id.mine_subscribe_tv)
    TextView subscribeTv;
    
    @BindView(R.id.mine_myfavor_tv)
    TextView myfavorTv;
    
    @BindView(R.id.mine_message_tv)
    TextView messageTv;
    
    @BindView(R.id.mine_offlinedownload_tv)
    TextView offlineTv;
    
    @BindView(R.id.mine_feedback_tv)
    TextView feedbackTv;
    
    @BindView(R.id.mine_setting_tv)
    TextView settingTv;
    
    /**
     * Created by showUploadProgress; it stays null, or holds an earlier dialog, when the window
     * had no focus.
     */
    private ProgressDialog progressDialog;
    /**
     * null when showUserInfo received null.
     */
    private UserInfoBean userInfo;
    /**
     * File the camera is asked to write to; read back when request 1 returns.
     */
    private String photoPath;
    /**
     * Read in initData, default "1"; picks the login screen.
     */
    private String loginType;
    
    /**
     * 图片加载
     */
    private void loadAvatar(String url,ImageView imageView){

        // Circle-cropped, with the default avatar shown while loading and when loading fails.
        new ImageLoader().into(imageView)
                .load(url)
                .circleCrop()
                .placeholder(R.drawable.mine_user_avatar)
                .error(R.drawable.mine_user_avatar)
                .show();
    }

    private void startLoginActivity() {
        // login_type "1" opens phone login, "2" common login, "3" social login and "4" group
        // login; any other value leaves the intent without a target class.
        Intent intent=new Intent();
        if("2".equals(loginType)){
            intent.setClass(getActivity(),UserCommonLogin.class);
        }else if("1".equals(loginType)){
            intent.setClass(getActivity(),UserPhoneLogin.class);
        }else if("3".equals(loginType)){
            intent.setClass(getActivity(),UserSocialLogin.class);
        }else if("4".equals(loginType)){
            intent.setClass(getActivity(),UserGroupLogin.class);
        }
        startActivity(intent);
    }
    
    //回调方法，从第二个页面回来的时候会执行这个方法
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        try {
            // Results other than RESULT_OK, such as a cancelled capture or pick, are ignored;
            // request 1 comes from the camera, request 2 from the gallery.
            if (Activity.RESULT_OK == resultCode && requestCode == 1) {
                File imgFile = new File(photoPath);
                // A capture that wrote no file uploads nothing and opens no dialog.
                if (!imgFile.exists()) {
                    return;
                }
                // The progress dialog is dismissed in showAvatar, or toastMessage on failure.
                showUploadProgress();
                // The upload is keyed by the signed-in user's login id.
                presenter.uploadAvatar(userInfo.getLoginid(), imgFile);
            } else if (Activity.RESULT_OK == resultCode && requestCode == 2) {
                Uri imgUri = data.getData();
                if (imgUri == null) {
                    return;
                }
                // The gallery returns a content Uri, which FileUtils.getFileByUri turns into a
                // file before upload.
                File file = FileUtils.getFileByUri(getActivity(), imgUri);
                if (!file.exists()) {
                    return;
                }
                showUploadProgress();
                presenter.uploadAvatar(userInfo.getLoginid(), file);
            }
        } catch (Exception e) {
            // Any exception, for example new File throwing on a null photoPath, is printed and no
            // upload is started from here.
            e.printStackTrace();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.product_mine_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the state: the process may die while the camera is open.
        photoPath = savedInstanceState == null ? null : savedInstanceState.getString("photoPath");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate, which reads the path back when the fragment is recreated.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void initPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    protected void initView() {
        avatarLinear.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        subscribeTv.setOnClickListener(this);
        myfavorTv.setOnClickListener(this);
        messageTv.setOnClickListener(this);
        offlineTv.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        settingTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.loadUserInfo();
        loginType= SPUtils.getInstance().getString("login_type","1");
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Stored before the null check, so a null reply clears an earlier user.
        userInfo = userInfoBean;
        // null: logged out, the layout's own look (logout hidden, "立即登录") stays.
        if (userInfoBean == null) {
            return;
        }
        // A visible logout button is what the tap handlers read as signed in.
        logoutBtn.setVisibility(View.VISIBLE);
        userNameTv.setText(userInfoBean.getName());
        loadAvatar(userInfoBean.getHeadurl(), avatarImg);
    }

    @Override
    public void showAvatar(String avatarPath) {
       loadAvatar(avatarPath, avatarImg);
        // progressDialog is null when no upload dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.show(R.string.uploadhead_success);
    }

    @Override
    public void showCounts(String providentFund, String socialSecurity, String tax) {

    }

    @Override
    public void showLightApps(List<LightAppBean> lightAppBeans) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showError(String message) {
        ToastUtil.show(message);
    }

    /** A failed upload: its progress dialog closes too. */
    @Override
    public void toastMessage(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.show(message);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.home_right_logout:
                 // Logout needs confirmation; cancelling only closes the dialog.
                 new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.mine_logout_title)
                            .setMessage(R.string.mine_logout_message)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                // After logout the screen switches to its logged-out look.
                                // Hiding the logout button is what marks the user as logged out.
                                presenter.logout(userInfo.getName(),userInfo.getType());
                                logoutBtn.setVisibility(View.GONE);
                                avatarImg.setImageResource(R.drawable.mine_user_avatar);
                                userNameTv.setText("立即登录");
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                            .show();

                break;
            case R.id.user_avatar_linear:
               // A signed-in tap on the avatar offers a new photo; a signed-out tap opens login.
               if(logoutBtn.getVisibility()!=View.GONE){
                   showPhotoChooser();
               }else{
                   startLoginActivity();
               }
                break;
            case R.id.mine_subscribe_tv:
                // Subscriptions need the signed-in user's login id.
                if(logoutBtn.getVisibility()==View.GONE){
                    startLoginActivity();
                }else{
                    SubscribeMyListActivity.start(getActivity(),userInfo.getLoginid());
                }
                break;
            case R.id.mine_myfavor_tv://收藏
                // Favorites, messages, feedback and settings open without a sign-in check.
                intent = new Intent(getActivity(), FavoriteActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_message_tv:
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_offlinedownload_tv:
                // Offline download has no action.
                break;
            case R.id.mine_feedback_tv:
                intent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_tv:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void showPhotoChooser() {
        AlertDialog mDialog;
        // Asks for permissions through the hosting activity when a chooser button is tapped.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        mDialog = new AlertDialog.Builder(getActivity()).create();
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // Without a window the chooser is not shown at all.
        if (window == null) {
            return;
        }
        // The layout is set after show because an AlertDialog builds its own content when first
        // shown, which would replace a layout set earlier.
        mDialog.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = getActivity().getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Full screen width, anchored to the bottom edge.
        lp.width = metrics.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);
        // ensure requests the listed permissions on each tap and passes true only when all are
        // granted; the subscription ends with the fragment's lifecycle.
        RxView.clicks(window.findViewById(R.id.takephoto))
                .compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    // The chooser closes first, whatever the permission outcome.
                    mDialog.dismiss();
                    if (granted) {
                        File fileDir = FileUtils.getStorageDir(Environment.DIRECTORY_PICTURES);
                        // No pictures directory means no capture.
                        if (fileDir == null) {
                            return;
                        }
                        // Named by the current time in milliseconds so each capture gets its own
                        // file; set before launch so onActivityResult and onSaveInstanceState can
                        // use it.
                        photoPath = fileDir.getAbsolutePath() + "/"
                                + System.currentTimeMillis() + ".jpg";
                        startActivityForResult(IntentUtils.getCaptureIntent(new File(photoPath)),1);
                    } else {
                        ToastUtil.show("相机权限申请失败");
                    }
                });
        RxView.clicks(window.findViewById(R.id.album))
                .compose(bindToLifecycle())
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    mDialog.dismiss();
                    // Storage permission alone is enough to pick from the gallery, answered with
                    // request code 2.
                    if (granted) {
                        // 激活系统图库，选择一张图片
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // 开启一个带有返回值的Activity
                        startActivityForResult(intent,2);
                    } else {
                        ToastUtil.show("您没有授权，请在设置中打开授权");
                    }
                });

        // Cancel only closes the chooser.
        window.findViewById(R.id.cancle)
                .setOnClickListener(v -> mDialog.dismiss());
    }
    
    public void showUploadProgress(){
        // The dialog is created only while the activity window has focus; otherwise no dialog
        // shows and progressDialog keeps its previous value.
        if(getActivity().hasWindowFocus()){
            progressDialog =new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.please_wait_uploadhead));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
