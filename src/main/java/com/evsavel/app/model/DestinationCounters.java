/*
 * Gson-mapped per-destination totals: picture and video counts plus nested category and
 * lodging-type counts, all integers defaulting to 0. Both nested objects are created up front, so
 * CATEGORIES and SLEEP_CATEGORIES stay non-null when the JSON omits those keys.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class DestinationCounters 
{
   

    /**
     * Static nested, so Gson can build it without an enclosing DestinationCounters instance.
     */
    public static class Categories {

        @SerializedName("eat")
        public int EAT = 0;

        @SerializedName("do")
        public int DO = 0;

        @SerializedName("tosee")
        public int TOSEE = 0;

        @SerializedName("sleep_all")
        public int SLEEP_ALL = 0;

    }
    
    /**
     * Unlike the similar class in Counters, these counts are ints and also include sleep_resorts.
     */
    public static class SleepCategories {

        @SerializedName("sleep_hotels")
        public int SLEEP_HOTELS = 0;

        @SerializedName("sleep_hostals")
        public int SLEEP_HOSTALS = 0;

        @SerializedName("sleep_apartments")
        public int SLEEP_APARTMENTS = 0;

        @SerializedName("sleep_aparthotels")
        public int SLEEP_APARTHOTELS = 0;

        @SerializedName("sleep_hostels")
        public int SLEEP_HOSTELS = 0;

        @SerializedName("sleep_rural")
        public int SLEEP_RURAL = 0;

        @SerializedName("sleep_bungalows")
        public int SLEEP_BUNGALOWS = 0;
        
        @SerializedName("sleep_resorts")
        public int SLEEP_RESORTS = 0;

    }
    
    @SerializedName("pictures")
    public int PICTURES = 0;
    
    @SerializedName("videos")
    public int VIDEOS = 0;
    
    @SerializedName("categories")
    public DestinationCounters.Categories CATEGORIES = new DestinationCounters.Categories();
    
    @SerializedName("sleep_categories")
    public DestinationCounters.SleepCategories SLEEP_CATEGORIES = new DestinationCounters.SleepCategories();
    
}
