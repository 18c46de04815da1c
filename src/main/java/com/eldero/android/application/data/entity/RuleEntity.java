/*
 * Gson fills it by field name from the "rules" array that RuleSearchLoader parses. It has no
 * setters, so its getters only read what the JSON supplied, and absent keys stay null.
 */
package com.eldero.android.application.data.entity;

import java.io.Serializable;

/** One regulation of the 法规查询 results: title, date (yyyyMMdd...), source and HTML content. */
public class RuleEntity implements Serializable {

	private String title;
	private String time;
	private String source;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getSource() {
		return source;
	}

	public String getContent() {
		return content;
	}
}
