/*
 * Pairs an airport record with its point-of-interest data; both are created up front, so neither
 * is null when omitted.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class FullAirport {

    @SerializedName("Airport")
    public Airport AIRPORT = new Airport();

    @SerializedName("Poi")
    public PoiModel POI = new PoiModel();

}
