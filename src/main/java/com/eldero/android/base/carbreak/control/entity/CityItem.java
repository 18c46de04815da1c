/*
 * Gson fills the snake_case fields from each city object, so renaming one breaks the mapping to
 * its JSON key. section and province are not in that object. CityListTask sets them afterwards
 * from the enclosing province's index and name.
 */
package com.eldero.android.base.carbreak.control.entity;

/**
 * 城市及其查询规则 engine/classa: [0:不需要填写发动机号/车架号] engineno/classno: [0:完整][N:后N位]
 * section:所属省份的序号
 */
public class CityItem {
	int section;
	String province;
	String city_name, city_code, abbr, engine, engineno, classa, classno;

	public int getSection() {
		return section;
	}

	/**
	 * Set once per city after parsing; CityUiHandler and ProvinceItemClickListener group cities by
	 * this index.
	 */
	public void setSection(int section, String province) {
		this.section = section;
		this.province = province;
	}

	public String getProvince() {
		return province;
	}

	public String getCityName() {
		return city_name;
	}

	public String getCityCode() {
		return city_code;
	}

	public String getAbbr() {
		return abbr;
	}

	public String getEngine() {
		return engine;
	}

	public String getEngineNo() {
		return engineno;
	}

	public String getClassA() {
		return classa;
	}

	public String getClassNo() {
		return classno;
	}
}
