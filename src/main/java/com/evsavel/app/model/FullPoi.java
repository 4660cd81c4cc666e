package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A POI with what the API sends around it: place, thumbnail, pictures, experiences, hotel data
 * and nearby POIs and trips.
 */
public class FullPoi {

    @SerializedName("Poi")
    public PoiModel POI = new PoiModel();

    @SerializedName("City")
    public City CITY = new City();

    @SerializedName("Zone")
    public Zone ZONE = new Zone();

    @SerializedName("Country")
    public Country COUNTRY = new Country();

    @SerializedName("Category")
    public Category CATEGORY = new Category();

    @SerializedName("Geocode")
    public Geocode GEOCODE = new Geocode();

    @SerializedName("Thumbnail")
    public Thumbnail THUMBNAIL = new Thumbnail();

    @SerializedName("Picture")
    public Picture PICTURE = new Picture();

    @SerializedName("Pictures")
    public Pictures PICTURES = new Pictures();

    @SerializedName("Comments")
    public Comments COMMENTS = new Comments();

    /** The experience shown with a hotel result. */
    @SerializedName("Comment")
    public Comment COMMENT = new Comment();

    @SerializedName("Hotel")
    public Hotel HOTEL = new Hotel();

    @SerializedName("Trip")
    public TripInfo TRIP;

    @SerializedName("nearby_pois")
    public List<FullPoi> NEARBY_POIS = new ArrayList<FullPoi>();

    @SerializedName("nearby_trips")
    public List<FullTrip> NEARBY_TRIPS = new ArrayList<FullTrip>();

    public static class Thumbnail {
        @SerializedName("hashcode")
        public String HASHCODE = "";

        @SerializedName("70x70")
        public String SIZE_70 = "";

        @SerializedName("308x204")
        public String SIZE_308 = "";

        @SerializedName("500x500")
        public String SIZE_500 = "";
    }

    public static class Pictures {
        @SerializedName("Pictures")
        public List<Picture> PICTURES = new ArrayList<Picture>();
    }

    public static class Comments {
        @SerializedName("total")
        public int TOTAL = 0;

        @SerializedName("Comments")
        public List<FullComment> COMMENTS = new ArrayList<FullComment>();
    }

    public static class Comment {
        @SerializedName("avatar")
        public String AVATAR = "";

        @SerializedName("content")
        public String CONTENT = "";
    }

    public static class TripInfo {
        @SerializedName("id")
        public String ID = "";

        @SerializedName("name")
        public String NAME = "";
    }

    /** The list (trip) that the entry stands for, when it is not a place. */
    @SerializedName("trip")
    public ListInfo trip;

    public static class ListInfo {
        @SerializedName("id")
        public String id = "";

        @SerializedName("name")
        public String name = "";
    }
}
