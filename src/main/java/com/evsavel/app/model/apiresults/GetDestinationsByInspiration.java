package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the destinations-by-inspiration request: the destinations that match the filter.
 */
public class GetDestinationsByInspiration {

    public Response response = new Response();

    public static class Response {
        public String status = "";
        public List<Datum> data = new ArrayList<>();
    }

    public static class Datum {
        public Inspirator Inspirator;
        public Thumbnail thumbnail;
        public Location location;
    }

    public static class Inspirator {
        public String locationId;
        public String locationType;
    }

    public static class Thumbnail {
        @SerializedName("500x500")
        public String _500x500;
    }

    public static class Location {
        public String level;
        public Geocode geocode;
        public Named city;
        public Named zone;
        public Named country;
        public Named skyzone;
    }

    public static class Geocode {
        public String latitude;
        public String longitude;
    }

    public static class Named {
        public String id;
        public String name;
    }
}
