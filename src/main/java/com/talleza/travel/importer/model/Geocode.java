/*
 * Gson fills these fields from the JSON keys id, latitude and longitude; coordinates stay strings,
 * empty when absent.
 */
package com.talleza.travel.importer.model;

import com.google.gson.annotations.SerializedName;

public class Geocode {
    @SerializedName("id")
    public int ID = 0;
    @SerializedName("latitude")
    public String LATITUDE = "";
    @SerializedName("longitude")
    public String LONGITUDE = "";
}
