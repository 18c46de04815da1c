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
		// One timestamp feeds both uniquecode and tokenuuid, so the token is computed over the
		// same millisecond value that is sent in uniquecode.
		Date date = new Date();
		String uuid = AppConfig.getDeviceId();
		return HttpUtils.request("interfaces/pic.do")
				.param("siteid", "1")
				.param("version", "1.6")
				.param("clienttype", "3")
				.param("uuid", uuid)
				.param("uniquecode", date.getTime() + "")
				.param("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.param("resourceid", resourceId)
				.param("titleid", titleId);
	}

}
