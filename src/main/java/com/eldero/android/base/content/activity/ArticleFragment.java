// Known by its name only (WrapFragmentActivity type 5, `new ArticleFragment()` with the `bundle` extra as its
// arguments): it is the product's article fragment, which reads the same arguments (INFO_ENTITY, FROM, ...).
package com.eldero.android.base.content.activity;

/**
 * Declares no members, so the product's article fragment runs unchanged under this package's class
 * name.
 */
public class ArticleFragment extends com.eldero.android.product.component.article.ArticleFragment {
}
