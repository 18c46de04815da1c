package com.eldero.android.product.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseMvpFragment<P extends BasePresenter> extends RxDialogFragment implements IView {

    protected P presenter;
    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getDialog() is called before this check, so it runs even when no inflater is given.
        if (inflater == null) {
            return null;
        }
        //子Fragment未提供view，交给父Fragment处理
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initPresenter, so subclass setup can use them. A presenter must be
        // assigned by the end of initPresenter, or it is never attached.
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        // initView and initData run only after the presenter is attached and bound to the
        // lifecycle.
        initView();
        initListener();
        initData();
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 进行一系列view的初始化
     */
    protected abstract void initView();

    /**
     * 进行一系列数据的初始化
     */
    protected abstract void initData();

    /**
     * 设置监听，在initView之后、initData之前调用
     */
    public void initListener() {
    }

    /**
     * view销毁时调用，在解绑之前
     */
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
        // The EMPTY placeholder has no bindings, so unbinding it is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
