package com.evsavel.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A saved list as stored in Realm: its id, title, cover, number of places and whether it was
 * downloaded for use without a connection.
 */
public class ListTripRealmModel extends RealmObject {

    @PrimaryKey
    private String id;
    private String title;
    private String imageUrl;
    private int poiCount;
    private boolean downloaded;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPoiCount() {
        return poiCount;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
