/*
 * Builds, but does not send, the request for a gallery's photo list. It adds fixed site, version
 * and client parameters, the device id, a millisecond timestamp and a token encrypted from
 * timestamp, salt and device id.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

/**
 * <p>
 * Description: 图片信息请求
 */
public class PhotoRequest {

	/**
	 * 获取图片列表
	 *
	 * @return Http请求
	 */
	public HttpRequest requestPhotos(String resourceId, String titleId) {
		// One Date is read, so uniquecode and the token input share the same millisecond value.
		Date date = new Date();
		String uuid = AppConfig.getDeviceId();
		return HttpUtils.request("interfaces/pic.do")
				.addParam("siteid", "1")
				.addParam("version", "1.6")
				.addParam("clienttype", "3")
				.addParam("uuid", uuid)
				.addParam("uniquecode", date.getTime() + "")
				.addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.addParam("resourceid", resourceId)
				.addParam("titleid", titleId);
	}

}
