/*
 * Presenter for the photo-browse screen. It fetches a gallery's JSON, turns its pics into a URL
 * list and pushes both to the view. It also fetches a comment count, reads and writes favourite
 * state through FavoriteManager, and downloads images for sharing or for saving to the gallery.
 * Each network call is handed the lifecycle provider and ActivityEvent.DESTROY, which ties it to
 * the activity's lifecycle. Every callback that touches the view first checks getView(), because a
 * response can arrive after the view has detached.
 */
package com.eldero.android.product.component.photobrowse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Description: 图片浏览的Presenter
 */
public class PhotoBrowsePresenter extends BasePresenter<PhotoBrowseContract.PhotoBrowseView, ActivityEvent> {

	/** 图片列表请求*/
	private PhotoRequest photoRequest = new PhotoRequest();

	/** 收藏管理*/
	private FavoriteManager favoriteStore = new FavoriteManager();

	/** 评论数的请求*/
	private PraiseRequest praiseRequest = new PraiseRequest();

	/**
	 * 添加收藏
	 *
	 * @param infoBean 要收藏的内容
	 */
	public void addFavorite(InfoBean infoBean) {
		// Nothing is pushed to the view here; loadFavoriteState is the only method that reports
		// favourite state.
		favoriteStore.saveFavorite(infoBean);
	}

	/**
	 * 加载收藏状态
	 *
	 * @param articleId 要查看的收藏状态的内容
	 */
	public void loadFavoriteState(String articleId) {
		// isFavorite is read synchronously, and its boolean goes straight to showFavorited;
		// nothing happens when no view is attached.
		if (getView() != null) {
			getView().showFavorited(favoriteStore.isFavorite(articleId));
		}
	}

	/**
	 * 加载图片
	 *
	 * @param resourceId 资源id
	 * @param titleId    图片id
	 */
	public void loadPhotos(String resourceId, String titleId) {
		// PhotoRequest only builds the request; execute sends it and reports back through the
		// callback below.
		photoRequest.requestPhotos(resourceId, titleId).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
			@Override
			public void onFail(int errorCode, String message) {
				if (getView() != null) {
					// A failure shows the empty view and toasts the message passed to onFail.
					getView().showEmptyView();
					getView().toastMessage(message);
				}
			}

			@Override
			public void onSuccess(String jsonMessage) {
				PhotoEntity photoEntity = new Gson()
						                          .fromJson(jsonMessage, PhotoEntity.class);
				// An empty body or one without pics is shown as the empty view, as a failure is.
				if (photoEntity == null || photoEntity.getPics() == null) {
					if (getView() != null) {
						getView().showEmptyView();
					}
					return;
				}
				// urls runs parallel to pics: urls[i] is pics[i].getUrl(), and null URLs are kept,
				// so three pics always give three entries at matching positions.
				ArrayList<String> urls = new ArrayList<>();
				for (PhotoEntity.PhotoPic pic : photoEntity.getPics()) {
					urls.add(pic.getUrl());
				}
				if (getView() != null) {
					getView().showPhotos(photoEntity, urls);
				}
			}
		});
	}

	/**
	 * 加载评论数
	 *
	 * @param titleId    标题id
	 * @param resourceId 资源id
	 * @param type       类型
	 */
	public void loadCommentCount(String titleId, String resourceId, int type) {
		// The int type is sent as text, so 2 becomes "2".
		praiseRequest.buildCountRequest(titleId, resourceId, String.valueOf(type))
				.execute(getLifecycleProvider(), ActivityEvent.DESTROY,
						new RequestCallBack<String>() {
							// Failures are ignored, so the view keeps whatever count it already
							// shows.
							@Override
							public void onFail(int errorCode, String jsonMessage) {

							}

							@Override
							public void onSuccess(String jsonMessage) {
								PariseNumBean pariseNumBean = new Gson()
										                              .fromJson(jsonMessage, PariseNumBean.class);
								String commentCount = pariseNumBean.getCommentnum();

								// Empty or "0" counts never reach the view; "12" leads to
								// showCommentCount("12").
								if (!StringUtils.isEmpty(commentCount) && !"0".equals(commentCount)) {
									if (getView() != null) {
										getView().showCommentCount(commentCount);
									}
								}
							}
						});
	}

	/**
	 * 删除收藏
	 *
	 * @param id 要删除收藏的内容id
	 */
	public void removeFavorite(String id) {
		// Like addFavorite, this only changes the store and does not update the view.
		favoriteStore.deleteFavorite(id);
	}

	/**
	 * 分享图片
	 * @param name 图片名
	 * @param url  图片地址
	 */
	public void sharePhoto(final String name, final String url) {
		// Share copies live under the app's external Pictures directory in "/share/", named name +
		// ".png"; for example, name "a" gives .../share/a.png.
		String path = FileUtils.getExternalDirPath(Environment.DIRECTORY_PICTURES) + "/share/";

		// 已存在则不再下载
		if (FileUtils.isFileExists(FileUtils.getFileByPath(path + name + ".png"))) {
			return;
		}

		// The save directory and file name here match the path checked above, so a second share
		// with the same name finds the file and skips the download.
		HttpUtils.download(url)
				.setSaveDir(path)
				.setFileName(name + ".png")
				.execute(getLifecycleProvider(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {

					@Override
					public void onProgress(int totalSize, long sofarSize) {
					}

					@Override
					public void onSuccess(File result) {
					}

					@Override
					public void onFail(int errorCode, String message) {
					}
				});
	}

	/**
	 * 保存图片到相册
	 *
	 * @param url    图片地址
	 */
	public void savePhoto(final String url) {
		// The name has one-second resolution and is built only from digits and separators.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
		// The file name is formatted once, so the scan broadcast and the toast use the path of the
		// file the download writes.
		final String fileName = df.format(new Date()) + ".jpg";
		// setSaveDir below repeats this same prefix, and path must equal that directory plus
		// fileName for the scan and the toast to point at the written file.
		final String path = Environment.getExternalStorageDirectory()
				                    .getPath() + "/Pictures/" + AppUtils.getApp()
				                                                .getPackageName() + "/" + fileName;

		HttpUtils.download(url)
				.setSaveDir(Environment.getExternalStorageDirectory()
						   .getPath() + "/Pictures/" + AppUtils.getApp()
						                                .getPackageName() + "/")
				.setFileName(fileName)
				.execute(getLifecycleProvider(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {

					@Override
					public void onProgress(int totalSize, long sofarSize) {

					}

					@Override
					public void onSuccess(File result) {
						Intent intent;
						try {
							// From KitKat on, only the single saved file is scanned; older
							// versions broadcast ACTION_MEDIA_MOUNTED for the whole external
							// storage root instead.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								Uri uri = Uri.fromFile(new File(path));
								intent.setData(uri);
								AppUtils.getApp()
										.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到保存的图片了
							} else {
								intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
								intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
								AppUtils.getApp()
										.sendBroadcast(intent);
							}
						} catch (Exception e) {
							// Any exception from sending the broadcast is printed and swallowed,
							// so the toast below still shows.
							e.printStackTrace();
						}

						if (getView() != null) {
							// The toast shows the full absolute path of the saved file.
							getView().toastMessage("保存路径为：" + path);
						}
					}

					@Override
					public void onFail(int errorCode, String message) {
						if (getView() != null) {
							// The failure toast is fixed text; errorCode and message are not
							// shown.
							getView().toastMessage("保存失败");
						}
					}
				});
	}
}
