package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the searcher: the destinations (level "c", "z", "p") and places ("poi") whose name
 * holds the text searched.
 */
public class GetDestinationMultisearcher {

    @SerializedName("response")
    public Response response = new Response();

    public static class Response {
        @SerializedName("status")
        public String status = "";
        @SerializedName("data")
        public List<DestinationMultisearcherResult> data = new ArrayList<>();
    }

    public static class DestinationMultisearcherResult {
        @SerializedName("id")
        public String ID;
        @SerializedName("real_id")
        public String REAL_ID;
        @SerializedName("value")
        public String VALUE;
        @SerializedName("info")
        public String INFO;
        @SerializedName("type")
        public String TYPE;
        @SerializedName("media")
        public String MEDIA;
        @SerializedName("hashcode")
        public String HASHCODE;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("zone_id")
        public String zoneId;
        @SerializedName("country_id")
        public String countryId;
        @SerializedName("region_id")
        public String regionId;
    }
}
