/*
 * Hosts the article screen. It hides its own top bar and places an ArticleFragment in the wrap_fl
 * container, passing on the intent extras that the static start helpers write. start sends only
 * the entity and the origin tag, while startWithVideo also sends the type, video URL and cover
 * image; any extra that is missing reaches the fragment as null. The origin is kept so that
 * backing out of a push-opened article first launches the home activity named in AppConfig.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    /**
     * Origin tag from the "FROM" extra, set in initData and compared with "push" in onBackPressed.
     */
    private String from;


    @Override
    public void toastMessage(String s) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);

        mTopToolBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // The keys read here must match those written by start and startWithVideo, or the fragment
        // receives null for them.
        from = getIntent().getStringExtra("FROM");
        ArticleFragment articleFragment = ArticleFragment.newInstance(getIntent().getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"), getIntent().getStringExtra("VIDEO_URL"),
                getIntent().getStringExtra("VIDEO_IMG"), from);

        // replace rather than add, so the container holds a single article fragment even if
        // initData runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, articleFragment).commit();
    }

    public static void start(Context context, InfoBean infoBean, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        // For a push origin, NEW_TASK is the flag Android requires when starting an activity from
        // a context that is not an activity, and CLEAR_TOP removes activities stacked above an
        // existing ArticleActivity in the task.
        if ("push".equals(from)) {
            // 在推送界面点击调用
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void startWithVideo(Context context, InfoBean infoBean, String infoType, String videoUrl, String videoImg, String from) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoBean);
        intent.putExtra("INFO_TYPE", infoType);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("VIDEO_IMG", videoImg);
        intent.putExtra("FROM", from);
        intent.setClass(context, ArticleActivity.class);
        if ("push".equals(from)) {
            // 在推送界面点击调用
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // A true result means the video player consumed the press, so the screen stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // A push-opened article goes to the home activity before finishing, so the user does not
        // simply leave the app.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }


}
