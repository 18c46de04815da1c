/*
 * Holds one type from the types query; CarTypeAdapter shows only the name.
 */
package com.eldero.android.base.carbreak.control.entity;

/**
 * 车辆类型：名称及代码
 */
public class CarTypeItem {
	private String name;
	private String code;

	public CarTypeItem(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
