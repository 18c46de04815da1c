/*
 * Holds one flight's facts as Gson reads them from either the route list answer or the single
 * flight answer. Each SerializedName gives the route word as its name and the detail word as
 * alternate, so both answers fill the same field. The two getter sets below return the same fields
 * under each word. Serializable lets a list of them travel in an Intent to the flight page.
 */
package com.eldero.android.base.flight.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One flight on one date. The route screens read it in the route words (flightBegin, begAir, ...),
 * the flight page in the detail words (cityStart, startCaption1, ...): the same facts, each kept once
 * and read from an answer under either name.
 */
public class FlightDetail implements Serializable {

    /**
     * flightNo has no alternate, so both answers must send it under this name.
     */
    private String flightNo;
    /**
     * Gson writes only the value name but reads either name, so a detail answer's cityStart lands
     * here.
     */
    @SerializedName(value = "flightBegin", alternate = "cityStart")
    private String flightBegin;
    @SerializedName(value = "flightEnd", alternate = "cityEnd")
    private String flightEnd;
    /** Meal: "1" yes, "0" no. */
    @SerializedName(value = "flightRoom", alternate = "meal")
    private String flightRoom;
    /** On-time rate. */
    @SerializedName(value = "linerate", alternate = "rightPer")
    private String linerate;
    /** Departure and arrival terminals. */
    @SerializedName(value = "begAir", alternate = "startCaption1")
    private String begAir;
    @SerializedName(value = "endAir", alternate = "startCaption2")
    private String endAir;
    @SerializedName(value = "begGate", alternate = "startGate")
    private String begGate;
    /**
     * endGate also has only its own name, and the detail words have no getter of their own for it.
     */
    private String endGate;
    @SerializedName(value = "takeTimeplan", alternate = "planStart")
    private String takeTimeplan;
    @SerializedName(value = "arriveTimeplan", alternate = "planEnd")
    private String arriveTimeplan;
    /**
     * Real times pair like planned ones, so realStart fills takeTimereal and realEnd fills
     * arriveTimereal.
     */
    @SerializedName(value = "takeTimereal", alternate = "realStart")
    private String takeTimereal;
    @SerializedName(value = "arriveTimereal", alternate = "realEnd")
    private String arriveTimereal;
    /** Check-in counters, baggage carousel, boarding and closing states. */
    @SerializedName(value = "checkTable", alternate = "statusTalk")
    private String checkTable;
    @SerializedName(value = "carousel", alternate = "statusBaggage")
    private String carousel;
    @SerializedName(value = "takeNewstate", alternate = "statusBoarding")
    private String takeNewstate;
    @SerializedName(value = "landNewstate", alternate = "statusClose")
    private String landNewstate;

    public String getFlightNo() { return flightNo; }

    public String getEndGate() { return endGate; }

    // route words

    public String getFlightBegin() { return flightBegin; }

    public String getFlightEnd() { return flightEnd; }

    public String getFlightRoom() { return flightRoom; }

    public String getLinerate() { return linerate; }

    public String getBegAir() { return begAir; }

    public String getEndAir() { return endAir; }

    public String getBegGate() { return begGate; }

    public String getTakeTimeplan() { return takeTimeplan; }

    public String getArriveTimeplan() { return arriveTimeplan; }

    public String getTakeTimereal() { return takeTimereal; }

    public String getArriveTimereal() { return arriveTimereal; }

    public String getCheckTable() { return checkTable; }

    public String getCarousel() { return carousel; }

    /**
     * The take-off state RouteAdapter shows in each row; getStatusBoarding reads the same field.
     */
    public String getTakeNewstate() { return takeNewstate; }

    public String getLandNewstate() { return landNewstate; }

    // detail words

    public String getCityStart() { return flightBegin; }

    public String getCityEnd() { return flightEnd; }

    public String getMeal() { return flightRoom; }

    public String getRightPer() { return linerate; }

    public String getStartCaption1() { return begAir; }

    public String getStartCaption2() { return endAir; }

    public String getStartGate() { return begGate; }

    /**
     * Reads takeTimeplan, so a detail answer's planStart of 08:00 comes back from both
     * getPlanStart and getTakeTimeplan.
     */
    public String getPlanStart() { return takeTimeplan; }

    public String getPlanEnd() { return arriveTimeplan; }

    public String getRealStart() { return takeTimereal; }

    public String getRealEnd() { return arriveTimereal; }

    public String getStatusTalk() { return checkTable; }

    public String getStatusBaggage() { return carousel; }

    public String getStatusBoarding() { return takeNewstate; }

    public String getStatusClose() { return landNewstate; }
}
