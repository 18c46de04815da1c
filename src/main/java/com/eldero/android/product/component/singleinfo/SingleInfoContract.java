/*
 * Declares the view callback through which the presenter hands finished article HTML to the page.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BaseView;

public class SingleInfoContract {

  /**
   * 单条信息页面的视图接口
   */
  public interface SingleInfoView extends BaseView {
    void showContent(String html);
  }

}
