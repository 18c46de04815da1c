/*
 * Holds one 互动 list row as Gson reads it from the list answer. It has only getters, so Gson alone
 * sets the fields, and Serializable lets a row be passed in an Intent.
 */
package com.eldero.android.base.infolist.model;

import java.io.Serializable;

/**
 * One row of an old info list (the 互动 list): the info, its list cursors (item id and time for
 * orderType 1, order number for orderType 2), title and web address. The old
 * base.infolist.control and base.infolist.entity names point here.
 */
public class InfoListEntity implements Serializable {

	private String infoId;
	private String itemId;
	private String itemTime;
	private String orderId;
	private String title;
	private String url;

	public String getInfoId() {
		return infoId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemTime() {
		return itemTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
