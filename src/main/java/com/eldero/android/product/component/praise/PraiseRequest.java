package com.eldero.android.product.component.praise;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

/**
 * <p>
 * Description: 评论数请求
 */
public class PraiseRequest {

	/**
	 * 获取评论数量
	 *
	 * @param titleId    标题id
	 * @param resourceId 资源id
	 * @param type       类型
	 * @return Http请求
	 */
	public HttpRequest buildCountRequest(String titleId, String resourceId, String type) {
		// One timestamp feeds both uniquecode and tokenuuid, so the token covers the same
		// millisecond value that is sent.
		Date date = new Date();
		String uuid = AppConfig.getDeviceId();
		// titleId is sent as titleid. type arrives already as a string, which the presenter builds
		// from an int with String.valueOf.
		return HttpUtils.request("interfaces/infocount.do")
				.addParam("siteid", "1")
				.addParam("version", "1.6")
				.addParam("clienttype", "3")
				.addParam("uuid", uuid)
				.addParam("uniquecode", date.getTime() + "")
				.addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.addParam("titleid", titleId)
				.addParam("resourceid", resourceId)
				.addParam("type", type);
	}

}
