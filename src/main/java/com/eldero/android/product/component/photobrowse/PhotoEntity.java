/*
 * Gson target for the photo response. It holds top-level gallery strings plus a list of PhotoPic
 * entries, each with a url, thumbnail url, title and subtitle. Fields are filled reflectively, so
 * their names must match the JSON keys. @Keep asks code shrinking to leave the class in place.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class PhotoEntity {

	/**
	 * Has only getters, so its values come solely from Gson's reflective filling.
	 */
	public static class PhotoPic {

		private String url;

		private String thumbUrl;

		private String title;

		private String subtitle;

		public String getUrl() {
			return url;
		}

		public String getThumbUrl() {
			return thumbUrl;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}
	}

	private String downurl;

	/**
	 * Null when the response has no pics key; the presenter then shows the empty view.
	 */
	private List<PhotoPic> pics;

	private String source;

	private String time;

	private String titleid;

	private String titlesubtext;

	private String titletext;

	public String getDownurl() {
		return downurl;
	}

	public List<PhotoPic> getPics() {
		return pics;
	}

	public String getSource() {
		return source;
	}

	public String getTime() {
		return time;
	}

	public String getTitleid() {
		return titleid;
	}

	public String getTitlesubtext() {
		return titlesubtext;
	}

	public String getTitletext() {
		return titletext;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public void setPics(List<PhotoPic> pics) {
		this.pics = pics;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitleid(String titleid) {
		this.titleid = titleid;
	}

	public void setTitlesubtext(String titlesubtext) {
		this.titlesubtext = titlesubtext;
	}

	public void setTitletext(String titletext) {
		this.titletext = titletext;
	}
}
