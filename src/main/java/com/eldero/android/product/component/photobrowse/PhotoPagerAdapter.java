/*
 * ViewPager adapter that builds one zoomable PhotoView per URL. instantiateItem creates the view,
 * starts its image load, adds it to the container at full size and returns the view itself as the
 * page key. isViewFromObject therefore compares the two directly, and destroyItem removes that
 * same view.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.widget.photoview.PhotoView;
import com.eldero.android.product.widget.photoview.listener.PhotoTapListener;

import java.util.ArrayList;

/**
 * description: 图片浏览的适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

	/** 单击图片时候的处理*/
	private PhotoTapListener tapListener;

	/** 图片数据*/
	private ArrayList<String> urls = new ArrayList<>();

	/**
	 * 创建图片视图
	 *
	 * @param container 容器视图，用来承载图片
	 * @param position  图片索引位置
	 * @return 创建的视图
	 */
	public View createPhotoView(ViewGroup container,
	                            int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		// The image load is started before the view is added; the request only needs the view as
		// its target.
		new ImageLoader().into(photoView).load(urls.get(position)).show();

		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// The listener is read when the page is created, so calling setTapListener later leaves
		// existing pages with the old one.
		if (tapListener != null) {
			photoView.setOnPhotoTapListener(tapListener);
		}

		return photoView;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

	/**
	 * 处理点击事件
	 *
	 * @param tapListener 点击事件
	 */
	public void setTapListener(PhotoTapListener tapListener) {
		this.tapListener = tapListener;
	}

	/**
	 * 更新数据
	 *
	 * @param urls 图片链接列表
	 */
	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
		// getItemPosition is not overridden, so PagerAdapter keeps pages that already exist; the
		// new list affects the count and newly created pages.
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
