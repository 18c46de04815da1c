/*
 * Holds the airport page body, which Gson fills from the whole answer; there is no setter.
 */
package com.eldero.android.base.flight.data;

/** An airport's information page: its HTML body ("outime" or "" when there is none). */
public class AirportDetail {

    private String content;

    public String getContent() {
        return content;
    }
}
