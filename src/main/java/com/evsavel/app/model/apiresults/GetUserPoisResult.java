package com.evsavel.app.model.apiresults;

/**
 * One place a user contributed: the place, its cover picture and where it is.
 */
public class GetUserPoisResult {
    public Poi poi;
    public Picture picture;
    public Geocode geocode;

    public static class Poi {
        public String id;
        public String name;
        public boolean saved;
    }

    public static class Picture {
        public String hashcode;
    }

    public static class Geocode {
        public String latitude;
        public String longitude;
    }
}
