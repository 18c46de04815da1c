/*
 * Shows one piece of content handed over by launch: either a picture loaded with ImageLoader into
 * a PhotoView or, when no picture is given, text in a scroll view. launch stores title, picture
 * and words in the intent under those keys, and initData reads them back and chooses which view to
 * show. The presenter and message callbacks do nothing, and the screen makes no requests of its
 * own.
 */
package com.eldero.android.product.appproject.workguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.photoview.PhotoView;

public class WorkNextActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.lct_iamge_iv)
    PhotoView lctImageIv;
    @BindView(R.id.words_sv)
    ScrollView wordsSv;
    @BindView(R.id.words_tv)
    TextView wordsTv;
    private String pictureUrl;
    private String wordsContent;

    @Override
    public void initPresenter() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_lct_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

    }

    @Override
    protected void initData() {
        // If there is no intent, the title is not set and pictureUrl and wordsContent both stay
        // null.
        if (null != getIntent()) {
            mJmTopBar.setTitle(getIntent().getStringExtra("title"));
            pictureUrl = getIntent().getStringExtra("picture");
            wordsContent = getIntent().getStringExtra("words");
        }
        // The picture takes priority when both values are present. When both are empty, neither
        // branch changes visibility, so the views keep the visibility set in the layout.
        if (StringUtils.isEmpty(pictureUrl)) {
            if (!StringUtils.isEmpty(wordsContent)) {
                lctImageIv.setVisibility(View.GONE);
                wordsSv.setVisibility(View.VISIBLE);
                wordsTv.setText(wordsContent);
            }
        } else {
            //显示图片
            lctImageIv.setVisibility(View.VISIBLE);
            wordsSv.setVisibility(View.GONE);
            // Turn the picture path into a full address on the service site
            if (pictureUrl.contains("app.gjzwfw.gov.cn")){
                pictureUrl = pictureUrl.replaceAll("app.gjzwfw.gov.cn", "http://www.gjzwfw.gov.cn/");
            }else {
                pictureUrl = "http://www.gjzwfw.gov.cn/"+pictureUrl;
            }




            new ImageLoader().into(lctImageIv).load(pictureUrl).show();
        }
    }

    /**
     * The extra keys set here must match the ones initData reads: "title", "picture" and "words".
     */
    public static void launch(Activity activity, String title, String picture, String words) {
        Intent intent = new Intent(activity, WorkNextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("picture", picture);
        intent.putExtra("words", words);
        activity.startActivity(intent);
    }

}
