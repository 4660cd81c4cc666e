/*
 * Gson-mapped airport record built from a JSON object; missing numeric keys leave 0 and missing
 * text keys leave an empty string.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Airport {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("city_id")
    public int CITY_ID = 0;

    @SerializedName("zone_id")
    public int ZONE_ID = 0;

    @SerializedName("country_id")
    public int COUNTRY_ID = 0;

    @SerializedName("poi_id")
    public int POI_ID = 0;

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("iata")
    public String IATA = "";

    /**
     * Coordinates arrive and stay as strings, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("latitude")
    public String LATITUDE = "";

    @SerializedName("longitude")
    public String LONGITUDE = "";

}
