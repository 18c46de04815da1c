/*
 * Plain holder for a city row, filled either by Gson or by its setters.
 */
package com.eldero.android.base.flight.data;

/** A city (airport) of the city list: its name, airport code and the pinyin letter it is sorted under. */
public class CityItem {

    private String name;
    private String code;
    /**
     * CityListAdapter compares this with the row above to decide where a letter header goes.
     */
    private String sortLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
