package com.evsavel.app.model.apiresults.getuser;

/**
 * A user as the v2 API sends it (and as it is stored after login).
 */
public class GetUserData {
    public User user;

    public static class User {
        public String id;
        public String name;
        public String username;
        public String avatar;
        public String about;
        public String website;
        public String headerImage;
    }
}
