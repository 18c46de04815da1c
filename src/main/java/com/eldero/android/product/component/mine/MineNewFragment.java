/*
 * Builds the personal-center screen as one RecyclerView whose rows come from a stack of
 * sub-adapters in a vlayout DelegateAdapter: the user header, the fund, social-security and tax
 * figures, single-row shortcuts, the card wallet, an optional "常用服务" title and a four-column grid
 * of favourite light apps. initView creates the adapters and puts them in order; initData wires
 * their click listeners and asks MinePresenter for the current user, and the presenter answers
 * through the MineView methods. The userInfo field, set only by showUserInfo, decides whether a
 * tap opens a service or a login screen. Avatar changes go through the camera or the gallery after
 * a permission request, and end in onActivityResult uploading the chosen file.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.dialog.ListDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.mine.adapter.MineCardAdapter;
import com.eldero.android.product.component.mine.adapter.MineCollectTopAdapter;
import com.eldero.android.product.component.mine.adapter.MineProvidentAdapter;
import com.eldero.android.product.component.mine.adapter.MineSingleLayoutAdapter;
import com.eldero.android.product.component.mine.adapter.MineUserAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面
 */
public class MineNewFragment extends BaseFragment<MinePresenter> implements MineContract.MineView {

    @BindView(R.id.mine_rv)
    RecyclerView mineRv;

    private DelegateAdapter delegateAdapter;
    private MineUserAdapter userAdapter;//个人信息
    private MineProvidentAdapter providentAdapter;//公积金、社保、个税
    private MineSingleLayoutAdapter singleLayoutAdapter;//单行布局
    private MineCardAdapter cardAdapter;//卡包
    private MineCollectTopAdapter collectTopAdapter;//“常用服务”标题
    private LightAppAdapter lightAppAdapter;//收藏应用

    /**
     * Null means nobody is logged in. It is set only in showUserInfo and is read by the click
     * handlers that need a login.
     */
    private UserInfoBean userInfo = null;

    /**
     * Set in takePhoto just before the camera starts and read back in onActivityResult; it is null
     * until a photo has been requested.
     */
    private String photoPath;//拍照路径

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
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
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void initView() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        mineRv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Only view type 0 gets this larger pool of 20; other view types keep the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 20);//参数一是第几种布局，参数二是缓存个数
        mineRv.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(manager, false);
        mineRv.setAdapter(delegateAdapter);

        // Sub-adapters are added in display order: header, figures, shortcuts and cards take
        // indices 0 to 3. showLightApps later inserts the title at index 4, so this order must
        // stay in step with that index.
        userAdapter = new MineUserAdapter();
        delegateAdapter.addAdapter(userAdapter);

        providentAdapter = new MineProvidentAdapter();
        delegateAdapter.addAdapter(providentAdapter);

        singleLayoutAdapter = new MineSingleLayoutAdapter();
        delegateAdapter.addAdapter(singleLayoutAdapter);

        cardAdapter = new MineCardAdapter();
        delegateAdapter.addAdapter(cardAdapter);

        cardAdapter.setListener(new MineCardAdapter.CardClickListener() {
            @Override
            public void onMoreClick() {
                startActivity(new Intent(getActivity(), MineCardActivity.class));
            }

            @Override
            public void onItemClick(int position) {
                // Rebuilds the six default cards and picks one by position. This matches the card
                // adapter only while the adapter shows that same list in the same order, which
                // initData sets.
                MineCard card = MineCard.getDefaultCards().get(position);
                AppWebviewActivity.start(getActivity(), card.getUrl(), card.getName(), "", "");
            }
        });

        // Created but not added here; showLightApps adds it only when there are favourite apps to
        // show.
        collectTopAdapter = new MineCollectTopAdapter();

        // Four columns. With auto-expand off, a short last row keeps normal cell widths instead of
        // stretching. showLightApps caps the list at 8, which is two full rows.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setBgColor(Color.WHITE);
        lightAppAdapter = new LightAppAdapter(layoutHelper, "2");
        delegateAdapter.addAdapter(lightAppAdapter);

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // loadUserInfo reads the stored user and calls showUserInfo right away. When someone is
        // logged in, that call starts the counts and light-app requests.
        presenter.loadUserInfo();

        cardAdapter.setCards(MineCard.getDefaultCards());

        userAdapter.setListener(new MineUserAdapter.UserClickListener() {
            @Override
            public void onUserInfoClick() {
                // A tap on the header by a logged-in user does nothing; only a logged-out tap
                // opens login.
                if (userInfo == null) {
                    startLogin();
                }
            }

            @Override
            public void onAvatarClick() {
                if (userInfo == null) {
                    startLogin();
                    return;
                }
                // Item 0 takes a new photo and item 1 picks one from the gallery; both paths end
                // in onActivityResult and an upload for the current user.
                new ListDialog.Builder(getActivity())
                        .setItems(new String[]{"拍照", "从相册中获取"})
                        .setOnItemClickListener((item, position) -> {
                            if (position == 0) {
                                takePhoto();
                            } else if (position == 1) {
                                pickFromAlbum();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onSettingClick() {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        // Reads userInfo.getLoginid() at tap time. The title is only added after favourites load,
        // and showUserInfo starts that load only for a logged-in user.
        collectTopAdapter.setListener(() -> FavoriteAppActivity.start(getActivity(), userInfo.getLoginid()));

        singleLayoutAdapter.setListener(new MineSingleLayoutAdapter.ItemClickListener() {
            @Override
            public void onCollectClick() {
                startActivity(new Intent(getActivity(), FavoriteActivity.class));
            }

            @Override
            public void onMessageClick() {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }

            @Override
            public void onFeedbackClick() {
                startActivity(new Intent(getActivity(), OpinionActivity.class));
            }

            @Override
            public void onHelpClick() {
                HelpGuideActivity.start(getActivity());
            }
        });

        // Each figure opens its web page only for a logged-in user and otherwise sends the user to
        // login; the three handlers differ only in the address they open.
        providentAdapter.setListener(new MineProvidentAdapter.ProvidentClickListener() {
            @Override
            public void onProvidentClick() {
                if (userInfo != null) {
                    WebviewActivity.start(getActivity(), "https://demo.server.example/jmpjtb/resources/lightapps/apps/accumulation_money/index.html", "", "", "");
                } else {
                    startLogin();
                }
            }

            @Override
            public void onSocialSecurityClick() {
                if (userInfo != null) {
                    WebviewActivity.start(getActivity(), "https://demo.server.example/jmpjtb/resources/lightapps/apps/social_security/index.html", "", "", "");
                } else {
                    startLogin();
                }
            }

            @Override
            public void onTaxClick() {
                if (userInfo != null) {
                    WebviewActivity.start(getActivity(), "https://demo.server.example/jmpjtb/resources/lightapps/apps/income_tax/index.html", "", "", "");
                } else {
                    startLogin();
                }
            }
        });

        // Subscriptions last until bindToLifecycle ends them. A "collect" event reloads favourites
        // only when someone is logged in, so a logged-out screen keeps its empty grid.
        RxBus.getInstance().toObservable("collect").compose(bindToLifecycle()).subscribe(o -> { //收藏应用
            if (userInfo != null) {
                presenter.loadLightApps(userInfo.getLoginid());//查询轻应用
            }
        });

        // Login and logout both re-read the stored user, so showUserInfo switches the whole screen
        // to the new state.
        RxBus.getInstance().toObservable("login").compose(bindToLifecycle()).subscribe(o -> presenter.loadUserInfo()); //登录成功，刷新界面

        RxBus.getInstance().toObservable("logout").compose(bindToLifecycle()).subscribe(o -> presenter.loadUserInfo()); //退出成功，刷新界面
    }

    @Override
    public void initPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // The null branch clears the name and avatar, hides the figures and empties the app grid,
        // which also drops its title. The other branch shows the profile and starts two network
        // requests whose results come back through showCounts and showLightApps.
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            userAdapter.setUserInfo("", "");
            providentAdapter.setVisible(false);
            showLightApps(new ArrayList<>());
        } else {
            userAdapter.setUserInfo(userInfo.getName(), userInfo.getHeadurl());
            providentAdapter.setVisible(true);
            presenter.loadCounts();
            presenter.loadLightApps(this.userInfo.getLoginid());//查询轻应用
        }
    }

    /**
     * 查询公积金、社保、个税
     */
    @Override
    public void showCounts(String providentFund, String socialSecurity, String tax) {
        providentAdapter.setTexts(providentFund, socialSecurity, tax);
    }

    /**
     * 查询轻应用
     */
    @Override
    public void showLightApps(List<LightAppBean> rows) {
        if (rows != null && rows.size() > 0) {
            // Removing before adding keeps a single copy of the title however often this runs.
            // Index 4 places it right after the four fixed adapters and before the grid.
            delegateAdapter.removeAdapter(collectTopAdapter);
            delegateAdapter.addAdapter(4, collectTopAdapter);
            //最多只显示8个
            if (rows.size() > 8) {
                // subList is a view over the caller's list. For example, 11 favourites give rows 0
                // to 7, and the last three are not shown.
                rows = rows.subList(0, 8);
            }
        } else {
            delegateAdapter.removeAdapter(collectTopAdapter);
        }
        lightAppAdapter.setList(rows);
        // The listener is replaced on every call; a tap opens the app's address and passes its id
        // and name.
        lightAppAdapter.setOnItemClickListener((bean, position) -> {
            AppWebviewActivity.start(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "true");
        });
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Keeps the name from the userInfo field and swaps only the avatar. Uploads start only
        // from onAvatarClick, which requires a logged-in user.
        userAdapter.setUserInfo(userInfo.getName(), avatarUrl);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * 启动登录界面
     */
    private void startLogin() {
        // The login type comes from shared preferences, with "1" as the default: "1" opens
        // UserPhoneLogin, "2" UserCommonLogin, "3" UserSocialLogin and "4" UserGroupLogin.
        String loginType = SPUtils.getInstance().getString("login_type", "1");//默认手机登录
        Intent intent = new Intent();
        if ("2".equals(loginType)) {
            intent.setClass(getActivity(), UserCommonLogin.class);
        } else if ("1".equals(loginType)) {
            intent.setClass(getActivity(), UserPhoneLogin.class);
        } else if ("3".equals(loginType)) {
            intent.setClass(getActivity(), UserSocialLogin.class);
        } else if ("4".equals(loginType)) {
            intent.setClass(getActivity(), UserGroupLogin.class);
        }
        startActivity(intent);
    }

    /**
     * 拍摄照片
     */
    @SuppressLint("CheckResult")
    private void takePhoto() {
        // RxPermissions emits true only when camera and storage access are both granted;
        // bindUntilEvent drops the result if the fragment is destroyed first.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        File pictureDir = FileUtils.getStorageDir(Environment.DIRECTORY_PICTURES);
                        // A null picture directory ends the attempt silently, with no toast.
                        if (pictureDir == null) {
                            return;
                        }
                        //保存用于拍照的照片地址
                        photoPath = pictureDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        // The file name is the current time in milliseconds plus ".jpg", for
                        // example <pictures dir>/1234567.jpg, so each capture gets a new file. The
                        // path has to be stored before the camera starts, because onActivityResult
                        // reads it back.
                        Intent intent = IntentUtils.getCaptureIntent(new File(photoPath));
                        startActivityForResult(intent, AppConfig.cameraRequestCode);
                    } else {
                        ToastUtil.show("您已拒绝权限，无法使用拍照组件");
                    }
                });
    }

    /**
     * 从相册中选择头像
     */
    @SuppressLint("CheckResult")
    private void pickFromAlbum() {
        // The pick intent is built up front and captured by the permission callback; the gallery
        // path asks only for storage access.
        Intent pickIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(pickIntent, AppConfig.albumRequestCode);
                    } else {
                        ToastUtil.show("您已拒绝权限，无法使用选择相册组件");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled results are ignored. The try block also catches errors such as a null data
            // intent, a null photoPath or a failed file lookup, so such a result only prints a
            // stack trace.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == AppConfig.albumRequestCode) {//从相册中选择
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // Turns the gallery's content Uri into a local File; the upload runs only if
                    // that file exists.
                    File file = FileUtils.getFileByUri(getActivity(), uri);
                    if (file.exists()) {
                        presenter.uploadAvatar(userInfo.getLoginid(), file);
                    }
                } else if (requestCode == AppConfig.cameraRequestCode) {
                    // Uses the path stored in takePhoto or restored in onCreate. The camera writes
                    // the image there, so an existing file means the capture was saved.
                    File file = new File(photoPath);
                    if (file.exists()) {
                        presenter.uploadAvatar(userInfo.getLoginid(), file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
