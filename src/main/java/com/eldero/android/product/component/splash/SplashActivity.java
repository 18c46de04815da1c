/*
 * Runs the splash screen. On start it shows the cached background and requests the phone-state
 * permission. Whatever the result, it then runs the version check and fetches splash info from
 * SplashPresenter. On one version-check path a 4-second ProgressTimer fills the round bar and then
 * calls enterMain; the skip area and the picture link reach enterMain sooner. enterMain picks the
 * guide or the main screen and finishes this one.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.LogUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.RetainedLazy;
import com.eldero.android.product.widget.RoundProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {

  @BindView(R.id.splash_round_pb)
  RoundProgressBar mRoundProgressBar;
  @BindView(R.id.splash_bg_iv)
  ImageView bgIv;
  @BindView(R.id.splash_title_tv)
  TextView titleTv;
  @BindView(R.id.splash_jump_rl)
  RelativeLayout jumpRl;

  private ProgressTimer progressTimer;
  /**
   * showSplash sets this from the first picture; gotolinkOnClick does nothing while it is empty.
   */
  private String linkUrl = "";
  private RxPermissions rxPermissions;

  /**
   * 检查版本，并根据结果显示进度条或启动倒计时
   */
  private void startCountdown() {
    // RetainedLazy reports through msg.what. For 0, and for any value other than 1, the skip area
    // appears and a 4000 ms timer starts, ticking every 40 ms. For 1 only the round progress bar
    // is shown, no timer starts, and this method never reaches enterMain.
    RetainedLazy retainedLazy = new RetainedLazy(this);
    retainedLazy.checkVersion(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        if (0 == msg.what) {
          jumpRl.setVisibility(View.VISIBLE);
          progressTimer = new ProgressTimer(4000, 40, SplashActivity.this);
          progressTimer.start();
        } else if (1 == msg.what) {
          mRoundProgressBar.setVisibility(View.VISIBLE);
        } else {
          jumpRl.setVisibility(View.VISIBLE);
          progressTimer = new ProgressTimer(4000, 40, SplashActivity.this);
          progressTimer.start();
        }
        // Returning false reports the message as not handled.
        return false;
      }
    });
  }

  // 请求SplashInfo
  private void requestSplashInfo() {
    presenter.fetchSplashInfo();
  }

  private void enterMain() {
    // "isFirst" defaults to true, so a device with no stored value goes to HelpGuideActivity.
    // finish() runs on both paths, so the splash leaves the back stack.
    boolean isFirst = SPUtils.getInstance().getBoolean("isFirst", true);
    if (isFirst) { // 引导画面
      HelpGuideActivity.start(SplashActivity.this);
    } else{ // 首页
      Intent main = new Intent(this, MainActivity.class);
      startActivity(main);
    }
    finish();
  }

  @Override
  public void showSplash(SplashEntity entity) {
    // Only the first picture is read, and SplashPresenter calls this only when the list is
    // non-empty. The title fades in over 500 ms only when its text is non-empty.
    PicsBean bean = entity.getPics().get(0);
    linkUrl = bean.getLink();
    if (bean.getText() != null && !"".equals(bean.getText())){
      titleTv.setText(bean.getText());
      AnimationSet animationSet = new AnimationSet(true);
      AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
      alphaAnimation.setDuration(500);
      animationSet.addAnimation(alphaAnimation);
      titleTv.startAnimation(animationSet);
    }
  }

  @Override
  public void toastMessage(String error) {

  }

  @Override
  public void showBgImage(String path) {
    // null and "" both fall back to the bundled splash_bg drawable, which is what showCachedSplash
    // produces when no cached file exists.
    if (path != null && !"".equals(path)) {
      new ImageLoader().into(bgIv).load(path).show();
    } else {
      bgIv.setImageResource(R.drawable.splash_bg);
    }
  }

  @Override
  public void initPresenter() {
    presenter = new SplashPresenter();
  }

  @Override
  public void showEmptyView() {

  }

  public void gotolinkOnClick(View v) {
    // enterMain finishes this screen and opens the main or guide screen; WebviewActivity is then
    // started on top of it with the link.
    if (linkUrl != null && !"".equals(linkUrl)) {
      enterMain();
      WebviewActivity.start(SplashActivity.this,linkUrl,"","", "0");
    }
  }

  public void jumpRlOnClick(View v) {
    // The timer is null when the version check took the progress-bar path or has not answered yet;
    // cancelling it stops onFinish from calling enterMain a second time.
    if (progressTimer != null) {
      progressTimer.cancel();
    }
    enterMain();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initView() {
    // 透明导航栏
    if (Build.VERSION.SDK_INT >= 19){
      // FLAG_TRANSLUCENT_NAVIGATION exists from API level 19.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    StatusBarUtils.setStatusBarStyle(SplashActivity.this, true);
    rxPermissions = new RxPermissions(this);
    // The skip area stays hidden until startCountdown picks the timer path.
    jumpRl.setVisibility(View.GONE);
    // The cached image, or the default, is shown at once, before any network reply.
    presenter.showCachedSplash();
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initData() {
    // bindUntilEvent drops the subscription at DESTROY, so the countdown and fetch never start on
    // a destroyed screen.
    rxPermissions.request(new String[]{Manifest.permission.READ_PHONE_STATE})
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(granted -> {
          // Denied, the device id falls back to ANDROID_ID, so the start goes on either way.
          startCountdown();
          requestSplashInfo();
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling here keeps a pending onFinish from calling enterMain after destroy.
    if (progressTimer != null){
      progressTimer.cancel();
    }
    bgIv = null;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    LogUtil.print("===onSaveInstanceState===");
  }

  @Override
  protected void onStop() {
    super.onStop();
    LogUtil.print("===onStop===");
    if (progressTimer != null){
      progressTimer.cancel();
    }
    // Any stop, including the launch made in enterMain or the user leaving the app, cancels the
    // timer and schedules finish() 500 ms later.
    new Handler().postDelayed(this::finish, 500);
  }

  /**
   * This is a static class holding a WeakReference, so a running timer does not keep the Activity
   * reachable. Every callback rechecks the reference and does nothing once it is gone.
   */
  private static class ProgressTimer extends CountDownTimer {

    private WeakReference<SplashActivity> activityRef;
    private int tickCount = 0;

    ProgressTimer(long millisInFuture, long countDownInterval, SplashActivity activity) {
      super(millisInFuture, countDownInterval);
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onFinish() {
      if (activityRef.get() != null) {
        activityRef.get().mRoundProgressBar.setProgress(100);
        activityRef.get().enterMain();
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (activityRef.get() != null) {
        // With 4000 ms and 40 ms the count rises by one per tick toward about 100; onFinish sets
        // 100 directly in case the ticks fall short.
        tickCount+=1;
        activityRef.get().mRoundProgressBar.setProgress(tickCount);
      }
    }
  }
}
