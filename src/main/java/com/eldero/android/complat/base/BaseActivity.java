/*
 * Base class for activities that have a presenter. onCreate inflates the subclass layout, binds
 * the ButterKnife views, lets the subclass create its presenter, gives that presenter this
 * activity as both view and lifecycle provider, and then runs the init hooks. onDestroy detaches
 * the presenter and unbinds the views before the platform teardown runs.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity基类。顺序：getLayoutId -> setContentView + ButterKnife.bind -> initPresenter
 * -> initView -> initListener -> initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // P is bounded by the raw BasePresenter type, so both presenter calls are unchecked. If
        // initPresenter leaves the presenter null, both calls are skipped.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching first means presenter code that finishes after destroy sees getView()
            // return null.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** 布局id */
    protected abstract int getLayoutId();

    @Override
    public void initPresenter() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
