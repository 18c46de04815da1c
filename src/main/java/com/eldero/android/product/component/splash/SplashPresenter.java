/*
 * Supplies the splash screen's data. showCachedSplash paints the image cached for the current
 * flag. fetchSplashInfo asks the server for the current flag and pictures, and loadSplashImage
 * downloads a new image under the flag-based file name. "splash_flag" in SPUtils is the shared
 * state: it names the cached file and is sent back to the server, so fetchSplashInfo must store a
 * new flag before calling loadSplashImage, which reads the file name from it. Requests stop at
 * ActivityEvent.DESTROY.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;

class SplashPresenter extends BasePresenter<SplashContract.SplashView, ActivityEvent> {

  private SplashModel model;

  public SplashPresenter() {
    this.model = new SplashModel();
  }

  /**
   * 下载闪屏图片
   * @param url 闪屏图片的地址
   */
  public void loadSplashImage(String url) {
    // The flag is read at call time, so the file lands as splash<flag>.jpg for the flag
    // fetchSplashInfo has just stored; on success the view shows it right away.
    String splashFlag = SPUtils.getInstance().getString("splash_flag", "");
    HttpUtils.download(url)
        .setSaveDir(model.imageDirectory)
        .setFileName("splash" + splashFlag + ".jpg")
        .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
          @Override
          public void onSuccess(File file) {
            if (getView() != null){
              getView().showBgImage(file.getPath());
            }
          }

          @Override
          public void onFail(int error, String message) {

          }

          @Override
          public void onProgress(int progress, long total) {

          }
        });
  }

  /**
   * 显示缓存的闪屏图片
   */
  public void showCachedSplash() {
    if (getView() != null){
      getView().showBgImage(model.getCachedImagePath());
    }
  }

  /**
   * 获取闪屏资源
   */
  public void fetchSplashInfo() {
    // With no stored flag the request sends "-1", while cache lookups with no stored flag use ""
    // and look for splash.jpg.
    final String splashFlag = SPUtils.getInstance().getString("splash_flag", "-1");
    HttpRequest request = model.buildSplashRequest().addParam("flag", splashFlag);
    request.execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String response) {
        SplashEntity splashEntity = new Gson().fromJson(response, SplashEntity.class);
        if (splashEntity == null) {
          // A null parse result, such as from an empty reply body, ends the handling with no view
          // change.
          return;
        }
        if (splashEntity.getLogintype() != null){
          // login_type is stored whenever the reply carries one.
          SPUtils.getInstance().put("login_type", splashEntity.getLogintype());
        }

        // 设置闪屏页面
        if (splashEntity.getFlag() != null && !splashEntity.getFlag().equals(splashFlag)
            && isInImageDirectory("splash" + splashEntity.getFlag() + ".jpg")) { // 闪屏有更新
          // This branch needs a changed flag whose file name isInImageDirectory accepts. For
          // example, with a stored "3" and a reply of "4", "splash_flag" becomes "4", any old
          // splash4.jpg is deleted, and the first picture is downloaded as splash4.jpg. Without
          // pictures the default background is shown.
          SPUtils.getInstance().put("splash_flag", splashEntity.getFlag());
          FileUtils.deleteFile(model.imageDirectory + "splash" + splashEntity.getFlag() + ".jpg");
          if (splashEntity.getPics()!= null && splashEntity.getPics().size() > 0) {
            String path = splashEntity.getPics().get(0).getPic();
            if (!StringUtils.isEmpty(path)){
              loadSplashImage(path);
            }
          } else { // 闪屏内容为空：显示默认闪屏界面
            if (getView() != null){
              getView().showBgImage(null);
            }
          }
        } else {
          // 没有更新：若没有缓存的图片，则重新下载
          String cachedImagePath = model.getCachedImagePath();
          // An unchanged flag, or one rejected by isInImageDirectory, lands here and only
          // re-downloads when no file is cached for the stored flag.
          if (cachedImagePath == null || "".equals(cachedImagePath)){
            if (splashEntity.getPics()!= null && splashEntity.getPics().size() > 0) {
              String path = splashEntity.getPics().get(0).getPic();
              if (!StringUtils.isEmpty(path)){
                loadSplashImage(path);
              }
            }
          }
        }

        // 设置闪屏页面内容
        if (splashEntity.getPics()!= null && splashEntity.getPics().size() > 0) {
          // Text and link are taken from the reply even while the image is still being downloaded.
          if (getView() != null){
            getView().showSplash(splashEntity);
          }
        }
      }

      @Override
      public void onFail(int errorCode, String errorMsg) {
        if (getView() != null){
          getView().toastMessage(errorMsg);
        }
      }
    });
  }

  /**
   * Both paths are resolved canonically, and the name is accepted only if its file sits directly
   * in imageDirectory. For example, a flag of "a/b" makes "splasha/b.jpg", whose parent is a
   * subfolder, so the result is false. An IOException while resolving also gives false.
   */
  private boolean isInImageDirectory(String fileName) {
    try {
      File dir = new File(model.imageDirectory).getCanonicalFile();
      File file = new File(dir, fileName).getCanonicalFile();
      return dir.equals(file.getParentFile());
    } catch (IOException e) {
      return false;
    }
  }

}
