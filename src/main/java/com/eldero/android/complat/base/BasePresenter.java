/*
 * Holds the view only through a WeakReference, together with the lifecycle provider set by
 * BaseActivity or BaseFragment after initPresenter. getView therefore returns null before
 * attachView, after detachView, or once the view has been collected, and callers must check for
 * that.
 */
package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * presenter基类
 *
 * @param <V> 视图
 * @param <E> 生命周期事件（ActivityEvent 或 FragmentEvent）
 */
public abstract class BasePresenter<V, E> {

    private WeakReference<V> viewRef;
    private LifecycleProvider<E> lifecycleProvider;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** 视图已解除时为null */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void bindLifecycle(LifecycleProvider<E> provider) {
        this.lifecycleProvider = provider;
    }

    public LifecycleProvider<E> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
