/*
 * Holds one entry as public fields that PhoneDataLoader fills, leaving phone and group "" and
 * count 0 when absent.
 */
package com.eldero.android.base.phoneNum.model;

/** One entry of the phone book: a category (with its count), a unit or a department's number. */
public class PhoneItem {
    public String name;
    public String phone;
    /** The unit's category, or the number's unit. */
    public String group;
    public int count;
}
