/*
 * Hosts one first-level menu fragment in the fragment_container of activity_wrap_fragment, chosen
 * from the launching intent. onCreate builds a FragmentHandler, hands it to a FragmentPresenter,
 * then takes one of two routes: a "from" extra sends a serialized entity to the presenter, while
 * an int "type" extra picks a fragment class from a fixed table and gives it the "bundle" extra as
 * arguments. Back presses go to the last attached fragment that implements BackPressFragment; with
 * none, the activity closes with a zoom-out animation.
 */
package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.application.control.activity.presenter.FragmentPresenter;
import com.eldero.android.base.frame.entity.HomeFrameEntity;
import com.eldero.android.base.frame.ui.fragment.DefaultFragment;
import com.eldero.android.base.content.activity.ArticleDetailFragment;
import com.eldero.android.base.content.activity.ArticleFragment;
import com.eldero.android.base.classify.fragment.CategoryFragment;
import com.eldero.android.base.classify.fragment.ClassifyListFragment;
import com.eldero.android.base.classify.fragment.SectionFragment;
import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.custom.menu.fragment.MenuFragment;
import com.eldero.android.base.custom.subscribe.fragment.SubscribeFragment;
import com.eldero.android.base.hometab.fragment.HomeTabThreeFragment;
import com.eldero.android.base.fact.activity.FactFragment;
import com.eldero.android.base.service.fragment.ServiceFragment;
import com.eldero.android.base.infolist.fragment.InfoListFragment;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.weather.activity.WeatherFragment;

/**
 * 用来包装一级菜单Fragment的Activity
 */
public class WrapFragmentActivity extends android.support.v4.app.FragmentActivity {

    /**
     * Last attached fragment that could be cast to BackPressFragment; a later fragment of another
     * kind does not clear it, so once set it stays set.
     */
    private BackPressFragment backFragment;
    private Handler handler;
    private FragmentPresenter fragmentPresenter;//需要包装的一级菜单Fragment的构造器

    /**
     * 通用跳转方式，根据传递进来的菜单样式type，实例化对应的的Fragment，最后替换进此Activity的FrameLayout
     * @param type 菜单样式type
     * @param bundle 传值的bundle
     */
    private void showFragment(int type, Bundle bundle) {
        Fragment fragment;
        // Types 1 to 12 each map to one fragment class; any other value, such as 13 or a negative
        // number, leaves fragment null and falls back to DefaultFragment below.
        switch (type) {
            case 1:
                fragment = new ClassifyListFragment();
                break;
            case 2:
                fragment = new CategoryFragment();
                break;
            case 3:
                fragment = new SectionFragment();
                break;
            case 4:
                fragment = new InfoListFragment();
                break;
            case 5:
                fragment = new ArticleFragment();
                break;
            case 6:
                fragment = new WeatherFragment();
                break;
            case 7:
                fragment = new HomeTabThreeFragment();
                break;
            case 8:
                fragment = new ServiceFragment();
                break;
            case 9:
                fragment = new ArticleDetailFragment();
                break;
            case 10:
                fragment = new MenuFragment();
                break;
            case 11:
                fragment = new SubscribeFragment();
                break;
            case 12:
                fragment = new FactFragment();
                break;
            default:
                fragment = null;
                break;
        }
        if(fragment == null){
            fragment = new DefaultFragment();
        }
        // 传入参数后放入容器
        fragment.setArguments(bundle);
        // Uses add rather than replace, which works because onCreate calls this only when
        // savedInstanceState is null. bundle is null when the intent has no "bundle" extra and is
        // handed to setArguments as it is.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    /**
     * Extra跳转方式，根据from，解析传递的Entity对象，利用FragmentPresenter进行判断跳转，直接实例化对应的Fragment
     * @param from 跳转意图
     */
    private void showFragmentFromExtra(String from) {
        Fragment fragment = null;
        // Only "home" and "classify" are recognised; any other from value leaves fragment null, so
        // nothing is added and the container stays empty.
        if ("home".equals(from)) {
            HomeFrameEntity baseFrameEntity = (HomeFrameEntity) getIntent().getSerializableExtra("baseFrameEntity");
            fragment = fragmentPresenter.createFragment(baseFrameEntity);

        } else if ("classify".equals(from)) {
            ClassifyEntity classifyEntity = (ClassifyEntity) getIntent().getSerializableExtra("classifyEntity");
            fragment = fragmentPresenter.createFragment(classifyEntity);

        }
        // A null result from the presenter likewise adds nothing.
        if(fragment != null){
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Fragment附加时，记录能处理返回键的Fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A fragment that does not implement BackPressFragment throws ClassCastException here; it
        // is swallowed and backFragment keeps its previous value.
        try {
            backFragment = (BackPressFragment) fragment;
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onBackPressed() {
        // With a handler registered, it alone decides what back does; the activity does not finish
        // itself in this branch.
        if (backFragment != null) {
            backFragment.handleBackPress();
        } else {
            finish();
            overridePendingTransition(0, R.anim.zoomout);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrap_fragment);
        BaseActivity.currentActivity = this;
        // The handler must exist before the presenter, which receives it in its constructor.
        handler = new FragmentHandler(this);
        fragmentPresenter = new FragmentPresenter(this,handler);
        String from = getIntent().getStringExtra("from");
        int type = getIntent().getIntExtra("type", 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // A non-empty from takes priority over type. Type 0 is the getIntExtra default, so with
        // neither extra the activity shows nothing. A recreated screen gets its fragment back from
        // the fragment manager.
        if (savedInstanceState == null) {
            if (from != null && !"".equals(from)) {
                showFragmentFromExtra(from);
            } else if (type != 0) {
                showFragment(type, bundle);
            }
        }
    }

}
