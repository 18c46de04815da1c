package com.eldero.android.application.control.activity.setting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bc;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.application.control.adapter.GuidePagerAdapter;
import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 功能引导页
 */
public class HelpGuidActivity extends BaseActivity implements bc {

    private int overscrollFlag = 0;//判断滑动翻页时滑动距离，避免误操作

    private ViewPager guidePager;
    private String[] guideImages = new String[]{
            "assets://feature_guide_0.png",
            "assets://feature_guide_1.png",
            "assets://feature_guide_2.png",
            "assets://feature_guide_3.png",
            "assets://feature_guide_4.png",};

    private void bindViews() {
        guidePager = (ViewPager) findViewById(R.id.helpguid__pager);
    }

    private void setupPager() {
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, guideImages);
        guidePager.setAdapter(adapter);
        guidePager.setOnPageChangeListener(this);
    }

    /**
     * 滑动停止时，若停在最后一页且未发生滑动，则关闭引导页
     */
    @Override
    public void b(int state) {
        if (state == 0) {
            // On the last page a further swipe produces only zero offsets, so the flag stays 0 and
            // the guide closes. A swipe that actually arrives at the last page leaves the flag
            // nonzero, so the guide stays open.
            if (overscrollFlag == 0 && guidePager.getCurrentItem() == guideImages.length - 1) {
                finish();
            }
            // Reset after every settle so each gesture is judged on its own.
            overscrollFlag = 0;
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Only the first nonzero offset of a gesture is kept. It stays set until b resets it.
        if (overscrollFlag == 0) {
            overscrollFlag = Math.max(overscrollFlag, positionOffsetPixels);
        }
    }

    @Override
    public void a(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(null);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_help_guid);
        bindViews();
        setupPager();
    }
}
