/*
 * Holds one person's social-insurance record. Gson fills its private fields by name from the
 * "record" object in ShebaoQueryTask, so the JSON keys must match the field names, and any key
 * that is missing leaves its field null. Serializable lets it travel in the Intent extra to the
 * result screen.
 */
package com.eldero.android.base.shebaoInfo.model;

import java.io.Serializable;

/**
 * 社保信息：姓名、社保号、参保类型、参保状态、单位、缴费基数，month月份的五项缴纳金额
 */
public class ShebaoEntity implements Serializable {
	private String name, code, type, status, unitName, salaryBase, month;
	private String monthlyAmount1, monthlyAmount2, monthlyAmount3, monthlyAmount4, monthlyAmount5;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getUnitName() {
		return unitName;
	}

	public String getSalaryBase() {
		return salaryBase;
	}

	public String getMonth() {
		return month;
	}

	public String getMonthlyAmount1() {
		return monthlyAmount1;
	}

	public String getMonthlyAmount2() {
		return monthlyAmount2;
	}

	public String getMonthlyAmount3() {
		return monthlyAmount3;
	}

	public String getMonthlyAmount4() {
		return monthlyAmount4;
	}

	public String getMonthlyAmount5() {
		return monthlyAmount5;
	}
}
