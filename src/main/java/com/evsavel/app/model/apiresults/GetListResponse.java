package com.evsavel.app.model.apiresults;

import java.util.List;

/**
 * A list as the v2 API sends it: the list, its admins, places and cover.
 */
public class GetListResponse {
    public Trip trip;
    public List<User> admins;
    public List<Place> pois;
    public Picture thumbnail;
    public boolean saved;
    public boolean fromDestination;

    public static class Trip {
        public String id;
        public String name;
        public String poiCount;
    }

    public static class User {
        public String id;
        public String name;
        public String avatar;
    }

    public static class Place {
        public String id;
        public String name;
        public String category;
        public String destination;
        public String latitude;
        public String longitude;
        public Picture picture;
    }

    public static class Picture {
        public String hashcode;
    }

    @Override public String toString() {
        return "GetListResponse{" + (trip == null ? "" : trip.id + " " + trip.name) + ", "
                + (pois == null ? 0 : pois.size()) + " places}";
    }
}
