package com.evsavel.app.model;

/**
 * A user as a like shows them: name, user name, where they are, id and avatar.
 */
public class User {
    public String name;
    public String username;
    public String location;
    public String id;
    public String avatar;

    public User(String name, String username, String location, String id, String avatar) {
        this.name = name;
        this.username = username;
        this.location = location;
        this.id = id;
        this.avatar = avatar;
    }
}
