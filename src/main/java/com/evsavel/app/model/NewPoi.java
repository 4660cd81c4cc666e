package com.evsavel.app.model;

import java.util.List;

/**
 * A place as the v2 API sends it: the place, where it is, its pictures, experiences (comments),
 * rating, and the lists and places related to it.
 */
public class NewPoi {
    public PoiData poi;
    public Geocode geocode;
    public Pictures pictures;
    public Comments comments;
    public Place city;
    public Place zone;
    public Place country;
    public RatingPoi ratingpoi;
    public Place subcategory;
    public List<RelatedTrip> relatedTrips;
    public List<RelatedPoi> relatedPois;

    public static class PoiData {
        public int id;
        public String realId;
        public String name;
        public String address;
        public String telephone;
        public String website;
        public String baseUri;
        public boolean saved;
        public String schedule;
    }

    public static class Geocode {
        public double latitude;
        public double longitude;
    }

    public static class Place {
        public String id;
        public String name;
    }

    public static class Pictures {
        public String total;
        public List<Picture_> pictures;
    }

    public static class Picture_ {
        public Picture picture;
    }

    public static class Picture {
        public String id;
        public String hashcode;
        public String baseColor;
    }

    public static class Comments {
        public String total;
        public List<Comment> comments;
    }

    public static class Comment {
        public CommentText comment;
        public User user;
        public List<Picture> pictures;
    }

    public static class CommentText {
        public String title;
        public String content;
        public String originalTitle;
        public String originalContent;
    }

    public static class User {
        public String id;
        public String name;
        public String avatar;
    }

    public static class RatingPoi {
        public String rating;
        public String nReviews;
    }

    public static class RelatedTrip {
        public String tripId;
        public boolean poiContained;
        public TripData trip;
    }

    public static class TripData {
        public Place trip;
        public List<TripUser> users;
        public Picture thumbnail;
    }

    public static class TripUser {
        public User user;
    }

    public static class RelatedPoi {
        public PoiData poi;
        public Picture picture;
        public Place city;
        public Place zone;
        public Place country;
        public User comment;
    }

    /**
     * Opening hours; "week" ones keep the hours of each day.
     */
    public static class Schedule {
        public String type;
        public List<String> days;
    }

    /**
     * Check-in and check-out hours of a hotel.
     */
    public static class HotelsSchedule {
        public String type;
        public String checkin;
        public String checkout;
    }
}
