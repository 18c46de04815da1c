/*
 * Adapts an RxJava Observer to two callbacks. Each emitted value goes to onResult, and any error
 * reaches onFailure as an ApiException, wrapped with its message unless it already is one.
 * Subscription and completion are ignored.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 观察者基类：结果交给onResult，错误包装成ApiException交给onFailure
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof ApiException ? (ApiException) e : new ApiException(e.getMessage(), e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResult(T result);

    public abstract void onFailure(ApiException e);
}
