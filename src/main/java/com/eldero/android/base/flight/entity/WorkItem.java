/*
 * Plain holder for a menu entry, set through its setters.
 */
package com.eldero.android.base.flight.entity;

/** One entry of the 办事查询 menu: its title and icon (a drawable id). */
public class WorkItem {

	private String title;
	/**
	 * A drawable resource id, which stays 0 until setIconRes is called.
	 */
	private int iconRes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
