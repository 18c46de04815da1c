/*
 * Loads an article for the view: it sends the request from ArticleHtmlBuilder, parses the reply
 * with ArticleEntityParser, renders the page through the same builder and hands entity and HTML to
 * the view. Requests are bound to the fragment lifecycle and dropped at DESTROY, and every
 * callback rechecks the view because it may be detached by then. Favourite calls pass straight
 * through to FavoriteManager.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PraiseRequest;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ArticlePresenter extends BasePresenter<ArticleContract.ArticleView, FragmentEvent> {

    /**
     * One builder per presenter, so the InfoBean stored by the request step is the one buildHtml
     * reads when the reply arrives.
     */
    private ArticleHtmlBuilder htmlBuilder = new ArticleHtmlBuilder();
    private FavoriteManager favoriteManager = new FavoriteManager();
    private PraiseRequest praiseRequest = new PraiseRequest();

    public void loadArticle(InfoBean infoBean) {
        // Callbacks after FragmentEvent.DESTROY are not delivered, because the request is disposed
        // at that lifecycle event.
        htmlBuilder.buildContentRequest(infoBean).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // Network or server failures only produce a toast; the view keeps whatever it
                    // showed before.
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                ArticleEntityParser parser = new ArticleEntityParser();
                ArticleEntity articleEntity = parser.parse(data);
                String content = articleEntity.getContent();
                // Empty content covers error replies and unparseable JSON alike. The view shows
                // its empty state and a toast with the parsed message, which may itself be empty.
                if (content == null || "".equals(content)) {
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(articleEntity.getMessage());
                    }
                    return;
                }
                String result = htmlBuilder.buildHtml(content, articleEntity);
                if (getView() != null) {
                    getView().showArticle(articleEntity, result);
                }
            }
        });
    }

    public void removeFavorite(String id) {
        favoriteManager.deleteFavorite(id);
    }

    /**
     * Identical to loadArticle except that the request goes to the builder's absolute address.
     */
    public void loadArticleAbsolute(InfoBean infoBean) {
        htmlBuilder.buildContentRequestAbsolute(infoBean).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                ArticleEntityParser parser = new ArticleEntityParser();
                ArticleEntity articleEntity = parser.parse(data);
                String content = articleEntity.getContent();
                if (content == null || "".equals(content)) {
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(articleEntity.getMessage());
                    }
                    return;
                }
                String result = htmlBuilder.buildHtml(content, articleEntity);
                if (getView() != null) {
                    getView().showArticle(articleEntity, result);
                }
            }
        });

    }

    public void addFavorite(InfoBean favoriteBean) {
        favoriteManager.saveFavorite(favoriteBean);
    }

    public boolean isFavorite(String id) {
        return favoriteManager.isFavorite(id);
    }


}
