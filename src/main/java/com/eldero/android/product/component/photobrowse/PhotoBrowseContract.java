/*
 * Declares the view contract for the photo-browse screen: showing photos, a comment count and the
 * favourite state.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

/**
 * <p>
 * Description:图片浏览的接口
 */
public class PhotoBrowseContract {

	public interface PhotoBrowseView extends BaseView {

		void showCommentCount(String count);

		void showPhotos(PhotoEntity photoEntity, ArrayList<String> photoUrlList);

		void showFavorited(boolean favorited);

	}
}
