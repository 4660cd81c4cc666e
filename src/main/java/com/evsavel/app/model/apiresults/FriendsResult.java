package com.evsavel.app.model.apiresults;

import java.util.ArrayList;
import java.util.List;

/**
 * The v2 API's answer for a user's friends: the users who follow them and the users they follow.
 */
public class FriendsResult {

    public Response response;

    public class Response {
        public String status;
        public Data data;
    }

    public class Data {
        public Followers Follower;
        public Followings Following;
    }

    public class Followers {
        public List<FollowerLvl1> Follower = new ArrayList<FollowerLvl1>();
    }

    public class Followings {
        public List<FollowerLvl1> Followings = new ArrayList<FollowerLvl1>();
    }

    public class FollowerLvl1 {
        public User User;
    }

    public class User {
        public String id;
        public String name;
        public String avatar;
    }
}
