/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the subclass layout. onViewCreated
 * binds views against it, creates and attaches the presenter, and runs the init hooks.
 * onDestroyView first gives subclasses onViewDestroyed, then detaches the presenter and unbinds.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类。顺序：getLayoutId -> inflate + ButterKnife.bind -> initPresenter
 * -> initView -> initListener -> initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated view, because a fragment has no content view of its own to
        // search.
        unbinder = ButterKnife.bind(this, view);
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
    public void onDestroyView() {
        onViewDestroyed();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the unbinder matters because the fragment can outlive its view, and a
            // recreated view binds a fresh one.
            unbinder = null;
        }
        super.onDestroyView();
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

    /** 视图销毁前（解绑之前）调用 */
    public void onViewDestroyed() {
    }
}
