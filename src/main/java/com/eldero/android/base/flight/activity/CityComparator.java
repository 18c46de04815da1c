/*
 * Orders "#" after every letter, treats two "#" cities as equal, and otherwise compares letters
 * with String.compareTo; for example, "B" comes before "Z", which comes before "#".
 */
package com.eldero.android.base.flight.activity;

import com.eldero.android.base.flight.data.CityItem;

import java.util.Comparator;

/** Orders cities by their sort letter, "#" last. */
class CityComparator implements Comparator<CityItem> {

    @Override
    public int compare(CityItem a, CityItem b) {
        boolean aOther = "#".equals(a.getSortLetter());
        boolean bOther = "#".equals(b.getSortLetter());
        if (aOther || bOther) {
            return Boolean.compare(aOther, bOther);
        }
        return a.getSortLetter().compareTo(b.getSortLetter());
    }
}
