package com.evsavel.app.model.apiresults;

import java.util.ArrayList;

/**
 * Answer of publishing a place: the published place with its city, zone, country and comments.
 */
public class GetPoi {
    public Response response;

    public static class Response {
        public String status;
        public PoiData poi;
    }

    public static class PoiData {
        public Poi POI;
        public Place CITY;
        public Place ZONE;
        public Place COUNTRY;
        public Comments COMMENTS;
    }

    public static class Poi {
        public int ID;
        public int REAL_ID;
        public String NAME;
        public String BASE_URI;
        public String CITY_ID;
        public String TOTAL_SCORE;
        public String SPECIAL_SCORE;

        public int getId() {
            return ID;
        }

        public int getRealId() {
            return REAL_ID;
        }
    }

    public static class Place {
        public int ID;
        public String NAME;
    }

    public static class Comments {
        public ArrayList<CommentItem> COMMENTS;
    }

    public static class CommentItem {
        public Comment COMMENT;
    }

    public static class Comment {
        public int ID;
    }
}
