package com.evsavel.app.data.permissions.model;

/**
 * One permission of the user as the API sends it: its id and its status.
 */
public class Permission {

    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
