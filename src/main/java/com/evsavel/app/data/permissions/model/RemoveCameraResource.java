package com.evsavel.app.data.permissions.model;

/**
 * The API's answer to deleting or deactivating a user: data says whether the user is still
 * active.
 */
public class RemoveCameraResource {

    private boolean data;

    public boolean getData() {
        return data;
    }
}
