package com.evsavel.app.model;

/**
 * A follower or followed user as a friends list shows it.
 */
public class FriendUser {

    public String name;
    public String avatar;
    public String id;

    public FriendUser(String name, String avatar, String id) {
        this.name = name;
        this.avatar = avatar;
        this.id = id;
    }
}
