package com.evsavel.app.model.apiresults;

import java.util.List;

/**
 * A page of the lists a user saved.
 */
public class GetSavedTripsResult {
    public List<Element> elements;

    public static class Element {
        public TripData Trip;
    }

    public static class TripData {
        public TripInfo Trip;
        public Thumbnail Thumbnail;
    }

    public static class TripInfo {
        public String id;
        public String name;
        public String poiCount;
    }

    public static class Thumbnail {
        public String hashcode;
    }
}
