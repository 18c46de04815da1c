/*
 * Finds the splash image cache and builds the signed splash request. The image file is named
 * "splash" plus the stored "splash_flag", so the cache path changes whenever SplashPresenter
 * stores a new flag.
 */
package com.eldero.android.product.component.splash;

import android.os.Environment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class SplashModel {

    /**
     * This stays "" when no pictures storage path is found, which makes cached paths relative,
     * like "splash.jpg".
     */
    public String imageDirectory = "";

    public SplashModel() {
        String picDir = FileUtils.getStoragePath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(picDir)) {
            imageDirectory = picDir + "/splash/";
        }
    }

    public String getCachedImagePath() {
        String splashFlag = SPUtils.getInstance().getString("splash_flag", "");
        // e.g. flag "4" gives <pictures>/splash/splash4.jpg. The method returns "" when the file
        // is absent, and the view treats that as no image.
        String path = imageDirectory + "splash" + splashFlag + ".jpg";
        if (FileUtils.isFileExists(path)) {
            return path;
        }
        return "";
    }

    public HttpRequest buildSplashRequest() {
        // The same timestamp is used for uniquecode and inside the tokenuuid signature.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils
                .newRequest("interfaces/splash.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt((date.getTime() + "YOUR_TOKEN_SALT" + uuid)));
    }
}
