/*
 * Declares the view callbacks SplashPresenter uses to show splash text and the background.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;

public class SplashContract {

  interface SplashView extends BaseView {
    void showSplash(SplashEntity entity);
    void showBgImage(String path);
  }


}
