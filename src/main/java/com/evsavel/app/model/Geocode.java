package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of a place; DISTANCE is the distance in km the API computed, when it did.
 */
public class Geocode {

    @SerializedName("latitude")
    public String LATITUDE = "";

    @SerializedName("longitude")
    public String LONGITUDE = "";

    @SerializedName("distance")
    public String DISTANCE = "";
}
