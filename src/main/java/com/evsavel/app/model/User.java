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

    /**
     * Position of the user with this id in the list, or -1.
     */
    public static int getUserIndex(java.util.ArrayList<User> users, String id) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).id != null && users.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
