package com.eldero.android.product.component.article;

public class ArticleContract {

    public interface ArticleView extends com.eldero.android.complat.base.BaseView {

        void showArticle(ArticleEntity entity, String html);
    }

}
