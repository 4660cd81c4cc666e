package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip (list) with its owner, thumbnail, POIs and destinations.
 */
public class FullTrip {

    @SerializedName("Trip")
    public TripModel TRIP = new TripModel();

    @SerializedName("User")
    public UserModel USER = new UserModel();

    @SerializedName("TripOwner")
    public TripOwner TRIP_OWNER = new TripOwner();

    @SerializedName("Thumbnail")
    public FullPoi.Thumbnail THUMBNAIL = new FullPoi.Thumbnail();

    @SerializedName("Pois")
    public List<FullPoi> POIS = new ArrayList<FullPoi>();

    @SerializedName("Destinations")
    public List<Location> DESTINATIONS = new ArrayList<Location>();

    /** Set by the app: whether this trip is kept offline on the device. */
    public boolean DOWNLOADED_BY_ME = false;

    /** Asked with a poi_id: whether that POI is already in this trip. */
    @SerializedName("PoiSetted")
    public PoiSetted POI_SETTED = new PoiSetted();

    public int getCount() {
        return POIS.size() + DESTINATIONS.size();
    }

    /** The POIs come first, then the destinations. */
    public TripElement getTripElement(int position) {
        TripElement e = new TripElement();
        if (position < POIS.size()) {
            FullPoi poi = POIS.get(position);
            e.ID = "" + poi.POI.ID;
            e.NAME = poi.POI.NAME;
            e.TYPE = "poi";
            e.THUMBNAIL = poi.THUMBNAIL.SIZE_308;
            e.PICTURE_HASHCODE = poi.THUMBNAIL.HASHCODE;
            e.LATITUDE = poi.GEOCODE.LATITUDE;
            e.LONGITUDE = poi.GEOCODE.LONGITUDE;
            e.SELECTION_LEVEL = poi.POI.SELECTION;
            e.TOTAL_PICTURES = poi.POI.PICTURES_COUNT;
        } else {
            Location location = DESTINATIONS.get(position - POIS.size());
            e.ID = "" + location.getId();
            e.NAME = location.getName();
            e.TYPE = "destination";
            e.DESTINATION_TYPE = location.LEVEL_TXT;
            e.PICTURE_HASHCODE = location.PICTURES.PICTURE.HASHCODE;
            e.THUMBNAIL = location.PICTURES.PICTURE.URL;
            e.LATITUDE = location.GEOCODE.LATITUDE;
            e.LONGITUDE = location.GEOCODE.LONGITUDE;
        }
        return e;
    }

    public static class PoiSetted {
        @SerializedName("is_set")
        public boolean isSet = false;
    }

    public static class TripModel {
        @SerializedName("id")
        public int ID = 0;

        @SerializedName("name")
        public String NAME = "";

        @SerializedName("user_id")
        public String USER_ID = "";

        @SerializedName("private")
        public int PRIVATE = 0;

        @SerializedName("in_store")
        public int IN_STORE = 0;

        @SerializedName("poi_count")
        public int POI_COUNT = 0;

        @SerializedName("destinations_count")
        public int DESTINATIONS_COUNT = 0;

        @SerializedName("last_update")
        public String LAST_UPDATE = "";

        @SerializedName("app_store_inapp_id")
        public String APP_STORE_INAPP_ID = "";

        @SerializedName("url")
        public String URL = "";

        @SerializedName("price_tier")
        public String PRICE_TIER = "";

        @SerializedName("TripDateStart")
        public TripDate TRIP_DATE_START = new TripDate();

        @SerializedName("TripDateEnd")
        public TripDate TRIP_DATE_END = new TripDate();
    }

    public static class TripDate {
        @SerializedName("raw")
        public String RAW = "";

        @SerializedName("formatted")
        public String FORMATTED = "";
    }

    public static class TripOwner {
        @SerializedName("User")
        public UserModel USER = new UserModel();
    }
}
