/*
 * View callback receiving a parsed article together with its rendered HTML page.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

public class ArticleContract {

    public interface ArticleView extends BaseView {

        void showArticle(ArticleEntity entity, String html);
    }

}
