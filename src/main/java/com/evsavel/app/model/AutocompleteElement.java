/*
 * Gson-mapped autocomplete result; its nested City, Country, Zone and Geocode objects are null
 * when the JSON omits them.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class AutocompleteElement {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("icon")
    public String icon;

    @SerializedName("info")
    public String info;

    @SerializedName("picture")
    public String picture;

    @SerializedName("City")
    public City city;

    @SerializedName("Country")
    public Country country;

    @SerializedName("Zone")
    public Zone zone;

    @SerializedName("Geocode")
    public Geocode geocode;

    @SerializedName("Total")
    public String Total;

    /**
     * Shows the nested city's name when a City object is present, else the element's own name; if
     * the chosen name is null, string concatenation yields the text null.
     */
    @Override
    public String toString() {
        String ret = "";
        if (city != null) {
            ret += city.NAME;
        } else {
            ret += name;
        }
        return ret;
    }
}
