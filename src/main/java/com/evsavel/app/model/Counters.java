/*
 * Gson-mapped counters for a location, holding category counts as strings rather than numbers. The
 * nested classes are inner, not static, so each instance is tied to an enclosing Counters object.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Counters {

    /**
     * Inside Counters this nested Location shadows the Location type used elsewhere in this
     * package, such as in Album's suggestions, so the name here means this nested type.
     */
    public class Location {

        @SerializedName("id")
        public String ID = "";

        @SerializedName("Level")
        public String LEVEL = "";

    }

    public class Categories {

        @SerializedName("eat")
        public String EAT = "";

        @SerializedName("do")
        public String DO = "";

        @SerializedName("tosee")
        public String TOSEE = "";

        @SerializedName("sleep_all")
        public String SLEEP_ALL = "";

    }

    public class SleepCategories {

        @SerializedName("sleep_hotels")
        public String SLEEP_HOTELS = "";

        @SerializedName("sleep_hostals")
        public String SLEEP_HOSTALS = "";

        @SerializedName("sleep_apartments")
        public String SLEEP_APARTMENTS = "";

        @SerializedName("sleep_aparthotels")
        public String SLEEP_APARTHOTELS = "";

        @SerializedName("sleep_hostels")
        public String SLEEP_HOSTELS = "";

        @SerializedName("sleep_rural")
        public String SLEEP_RURAL = "";

        @SerializedName("sleep_bungalows")
        public String SLEEP_BUNGALOWS = "";

    }

    /**
     * Starts as an empty Categories so it is non-null when the JSON omits categories; LOCATION
     * below has no default and stays null in that case.
     */
    @SerializedName("categories")
    public Categories CATEGORIES = new Categories();

    @SerializedName("Location")
    public Location LOCATION;

}
