package com.evsavel.app.model.realm;

import io.realm.RealmObject;

/**
 * A location (its key) whose POI carousel has been fetched once (PoisRealmDatasource).
 */
public class LocationSaved extends RealmObject {

    private String locationKey;

    public LocationSaved() {
    }

    public LocationSaved(String locationKey) {
        this.locationKey = locationKey;
    }
}
