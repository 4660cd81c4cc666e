package com.evsavel.app.data.auth.model;

/**
 * The user that the API signed up (and logged in): its id.
 */
public class UserLogedResource {

    private String id;

    public UserLogedResource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
