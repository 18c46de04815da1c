/*
 * Folds four signals into one visibility check: view created, resumed, user-visible hint and not
 * hidden. Every lifecycle and visibility callback re-runs that check. Only changes in its result
 * fire hooks, so onFragmentResume and onFragmentPause strictly alternate.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载Fragment：第一次对用户可见时loadData；每次可见onFragmentResume，每次不可见onFragmentPause
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean viewReady;
    private boolean loaded;
    /**
     * shown holds the last visibility reported to subclasses, which turns repeated callbacks into
     * single transitions.
     */
    private boolean shown;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        // A fragment that is still shown is paused before its view goes, so no resume is left
        // unmatched. Clearing loaded makes a recreated view load again.
        if (shown) {
            shown = false;
            onFragmentPause();
        }
        viewReady = false;
        loaded = false;
        super.onDestroyView();
    }

    private void checkVisible() {
        // Example: in a ViewPager, setUserVisibleHint(true) may arrive before onViewCreated.
        // viewReady is still false, so nothing fires until onResume checks again.
        boolean visible = viewReady && isResumed() && getUserVisibleHint() && !isHidden();
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            if (!loaded) {
                loaded = true;
                loadData();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /** 第一次可见时加载数据 */
    protected abstract void loadData();

    /** 对用户可见 */
    protected void onFragmentResume() {
    }

    /** 对用户不可见 */
    protected void onFragmentPause() {
    }
}
