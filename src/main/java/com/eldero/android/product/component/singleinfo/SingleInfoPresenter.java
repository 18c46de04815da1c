/*
 * Runs the info-content request for one resource id and turns the reply into a view update. A
 * parsed article with content becomes HTML through SingleInfoModel; otherwise the view gets the
 * empty state plus the server's message. The request is tied to FragmentEvent.DESTROY through the
 * lifecycle provider.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleEntityParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleInfoPresenter extends BasePresenter<SingleInfoContract.SingleInfoView, FragmentEvent> {

  private SingleInfoModel model;

  public SingleInfoPresenter() {
    model = new SingleInfoModel();
  }

  public void loadContent(String resourceId) {
    model.buildRequest(resourceId).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String response) {
        ArticleEntity article = new ArticleEntityParser().parse(response);
        String content = article.getContent();
        // Null or "" content counts as empty, and the article's message is shown instead.
        if (content != null && !"".equals(content)) {
          String html = model.buildHtml(content, article);
          // getView() is checked before each use, so a reply that arrives with no attached view is
          // dropped.
          if (getView() != null){
            getView().showContent(html);
          }
        } else {
          if (getView() != null){
            getView().showEmptyView();
            getView().toastMessage(article.getMessage());
          }
        }
      }

      @Override
      public void onFail(int code, String error) {
        // A failed request only toasts the error; the progress bar is left as it is.
        if (getView() != null){
          getView().toastMessage(error);
        }
      }
    });
  }

}
