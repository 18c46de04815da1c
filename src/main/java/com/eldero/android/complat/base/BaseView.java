/*
 * Default callbacks presenters reach through getView(). Messages go to ToastUtil unless
 * StringUtils.isEmpty rejects them, errors take the same path, and the empty and loading hooks do
 * nothing unless a view overrides them.
 */
package com.eldero.android.complat.base;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;

/**
 * MVP中视图的公共回调，presenter通过getView()调用
 */
public interface BaseView {

    /** 提示信息，空信息不提示 */
    default void toastMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /** 出错提示 */
    default void showError(String message) {
        toastMessage(message);
    }

    /** 没有数据时的界面 */
    default void showEmptyView() {
    }

    /** 开始加载 */
    default void showLoading() {
    }

    /** 结束加载 */
    default void hideLoading() {
    }
}
