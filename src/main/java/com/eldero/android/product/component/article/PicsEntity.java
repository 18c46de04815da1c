package com.eldero.android.product.component.article;

import java.io.Serializable;

/**
 * One picture of an article's picture list (ArticleEntity.picsList). Nothing reads its fields;
 * it is Serializable so the list can be parcelled with writeList/readList.
 */
public class PicsEntity implements Serializable {
}
