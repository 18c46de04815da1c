package com.eldero.android.product.component.article;

public class ArticleContract {

    public interface View2 extends com.eldero.android.complat.base.BaseView {

        void showArticle(ArticleEntity entity, String html);
    }

}
