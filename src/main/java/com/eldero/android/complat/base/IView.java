package com.eldero.android.complat.base;

/**
 * 持有presenter的视图（Activity、Fragment）
 */
public interface IView extends BaseView {

    /** 创建presenter，在视图绑定之后、initView之前调用 */
    void initPresenter();
}
