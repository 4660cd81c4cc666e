package com.evsavel.app.model.apiresults.getuser;

/**
 * A user as the v2 API sends it (and as it is stored after login).
 */
public class GetUserData {
    public User user;
    public GetUserStats stats;
    public Place city = new Place();
    public Hometown hometown;
    public FriendInfo friendInfo;

    public static class User {
        public String id;
        public String name;
        public String username;
        public String avatar;
        public String about;
        public String website;
        public String headerImage;
        public String cityId;
    }

    /**
     * A city, zone or country by its name.
     */
    public static class Place {
        public String id;
        public String name;
    }

    /**
     * Where the user lives: its city, zone and country.
     */
    public static class Hometown {
        public Place city = new Place();
        public Place zone = new Place();
        public Place country = new Place();
    }

    /**
     * The asking user's relation to this one: "true" when following.
     */
    public static class FriendInfo {
        public String following;
    }
}
