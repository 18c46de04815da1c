/*
 * Gson fills these package-private fields by name from the "list" array of the violation query.
 * Every value, including fen, money and handled, stays a String.
 */
package com.eldero.android.base.carbreak.control.entity;

/**
 * 一条违章记录 fen:扣分 money:罚款 handled:[1:已处理][0:未处理]
 */
public class CarBreakItem {
	String date, area, act, code, fen, money, handled;

	public String getDate() {
		return date;
	}

	public String getArea() {
		return area;
	}

	public String getAct() {
		return act;
	}

	public String getCode() {
		return code;
	}

	public String getFen() {
		return fen;
	}

	public String getMoney() {
		return money;
	}

	public String getHandled() {
		return handled;
	}
}
