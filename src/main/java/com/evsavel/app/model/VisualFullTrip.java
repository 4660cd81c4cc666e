package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip as the visual trip screen shows it: its record, its users and its content, a list of
 * maps (groups of places) and POIs.
 */
public class VisualFullTrip {

    @SerializedName("Trip")
    public FullTrip.TripModel TRIP = new FullTrip.TripModel();

    @SerializedName("Thumbnail")
    public FullPoi.Thumbnail THUMBNAIL = new FullPoi.Thumbnail();

    @SerializedName("have_dates")
    public boolean HAVE_DATES = false;

    @SerializedName("Privileges")
    public Privileges PRIVILEGES;

    /** Set by the app: whether this trip is kept offline on the device. */
    public boolean DOWNLOADED_BY_ME = false;

    @SerializedName("Users")
    public List<TripUser> USERS = new ArrayList<TripUser>();

    @SerializedName("Content")
    public List<Content> CONTENT = new ArrayList<Content>();

    /** What the logged user may do with the trip. */
    public static class Privileges {
        @SerializedName("could_edit")
        public int COULD_EDIT = 0;
    }

    public static class TripUser {
        @SerializedName("user_id")
        public String USER_ID = "";

        @SerializedName("is_admin")
        public String IS_ADMIN = "0";

        @SerializedName("could_edit")
        public String COULD_EDIT = "0";

        @SerializedName("User")
        public UserModel USER = new UserModel();
    }

    /** One element of the trip: TYPE "Map" (a group of places) or "Poi". */
    public static class Content {
        @SerializedName("type")
        public String TYPE = "";

        @SerializedName("data")
        public ContentData DATA = new ContentData();
    }

    public static class ContentData {
        @SerializedName("group_picture")
        public String GROUP_PICTURE = "";

        @SerializedName("group_name")
        public List<String> GROUP_NAME = new ArrayList<String>();

        @SerializedName("level")
        public String LEVEL = "";

        @SerializedName("City")
        public City CITY = new City();

        @SerializedName("points")
        public List<MapPoints> POINTS = new ArrayList<MapPoints>();

        @SerializedName("PoiData")
        public FullPoi PoiData = new FullPoi();

        @SerializedName("selected_pic_hashcode")
        public String selected_pic_hashcode = "";

        @SerializedName("Pictures")
        public FullPicture PICTURES;

        /** The place of a Map element: the city's translated name when it has one. */
        public String getDestinationName() {
            return CITY.NEW_NAME.length() > 0 ? CITY.NEW_NAME : CITY.NAME;
        }

        public static class MapPoints {
            public String latitude = "";
            public String longitude = "";
        }
    }

    /** A trip without a thumbnail takes the one of its first POI. */
    public void setContentData() {
        if (THUMBNAIL.SIZE_500.length() > 0) return;
        for (Content c : CONTENT) {
            if (c.TYPE.equals("Poi") && c.DATA.PoiData.THUMBNAIL.SIZE_500.length() > 0) {
                THUMBNAIL = c.DATA.PoiData.THUMBNAIL;
                return;
            }
        }
    }

    public int getElementCount() {
        return CONTENT.size();
    }

    public int getPoisCount() {
        int n = 0;
        for (Content c : CONTENT) if (c.TYPE.equals("Poi")) n++;
        return n;
    }

    public int getDestinationCount() {
        int n = 0;
        for (Content c : CONTENT) if (c.TYPE.equals("Map")) n++;
        return n;
    }
}
