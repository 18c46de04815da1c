/*
 * Shows five full-screen guide images from the app assets in a ViewPager, with one adapter page
 * per array entry. The guide closes on back or when the user swipes past the last page.
 * onPageScrolled records whether a gesture actually moved the pager in overscrollFlag.
 * onPageScrollStateChanged reads that record when scrolling settles and then resets it, so the two
 * callbacks share that field. close() decides by firstStart whether MainActivity follows.
 */
package com.eldero.android.product.appproject.helpguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

/**
 * 功能引导页. The first start (the splash's "isFirst" flag still set) clears the flag and goes on
 * to MainActivity when the guide closes; opened later, from the personal center, it just closes.
 */
public class HelpGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private int overscrollFlag = 0;//判断滑动翻页时滑动距离，避免误操作
    private boolean firstStart;

    private ViewPager guidePager;
    /**
     * The page count is this array's length, and its last index (4 here) is the page that
     * onPageScrollStateChanged checks before closing.
     */
    private String[] guideImages = new String[]{
            "assets://feature_guide_0.png",
            "assets://feature_guide_1.png",
            "assets://feature_guide_2.png",
            "assets://feature_guide_3.png",
            "assets://feature_guide_4.png",};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpGuideActivity.class));
    }

    private void bindViews() {
        guidePager = findViewById(R.id.helpguid__pager);
    }

    private void setupPager() {
        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.addOnPageChangeListener(this);
    }

    /**
     * 关闭引导页; on the first start the main screen follows.
     */
    private void close() {
        if (firstStart) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * 滑动停止时，若停在最后一页且未发生滑动，则关闭引导页
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // On the last page a further swipe produces only zero offsets, so the flag stays 0 and
            // the guide closes. A swipe that actually arrives at the last page leaves the flag
            // nonzero, so the guide stays open.
            if (overscrollFlag == 0 && guidePager.getCurrentItem() == guideImages.length - 1) {
                close();
            }
            // Reset after every settle so each gesture is judged on its own.
            overscrollFlag = 0;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the first nonzero offset of a gesture is kept. It stays set until the settle
        // resets it.
        if (overscrollFlag == 0) {
            // Math.max against the current 0 keeps the flag from going negative. For example,
            // swiping from page 3 to page 4 reports offsets such as 120, so the flag becomes 120
            // and the settle keeps the guide open. One more swipe on page 4 reports only 0, so the
            // guide closes.
            overscrollFlag = Math.max(overscrollFlag, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_help_guid;
    }

    @Override
    protected void initView() {
        // The image pages cover the whole window, so the window background is removed and the
        // status bar is hidden.
        this.getWindow().setBackgroundDrawable(null);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindViews();
        setupPager();
    }

    @Override
    protected void initData() {
        // The value defaults to true when the key has never been written. It is set to false right
        // away, so even leaving the guide early uses up the first start.
        firstStart = SPUtils.getInstance().getBoolean("isFirst", true);
        SPUtils.getInstance().put("isFirst", false);
    }

    /**
     * One full-screen image per page, read from the assets.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView).load(guideImages[position].replace("assets://", "file:///android_asset/")).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
