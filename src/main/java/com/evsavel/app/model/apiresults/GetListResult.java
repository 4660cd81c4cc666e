package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of saving a destination as a list: the list made and its cover picture.
 */
public class GetListResult {

    @SerializedName("trip")
    public Trip trip;
    @SerializedName("thumbnail")
    public Thumbnail thumbnail;

    public static class Trip {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("poi_count")
        public String poiCount;
    }

    public static class Thumbnail {
        @SerializedName("hashcode")
        public String hashcode;
    }
}
