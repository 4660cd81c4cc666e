package com.evsavel.app.data.permissions.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's permissions as the API sends them: whether the user accepted them, and each one's
 * status.
 */
public class PermissionsResource {

    private boolean accepted;
    private List<Permission> permissions = new ArrayList<>();

    public boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }
}
