package com.evsavel.app.model;

/**
 * A public list that holds a place, with its author and cover.
 */
public class RelatedTrip {
    public String name;
    public String id;
    public String userAvatar;
    public String userId;
    public String imageUrl;
    public boolean poiContained;

    public RelatedTrip(String name, String id, String userAvatar, String userId, String imageUrl, boolean poiContained) {
        this.name = name;
        this.id = id;
        this.userAvatar = userAvatar;
        this.userId = userId;
        this.imageUrl = imageUrl;
        this.poiContained = poiContained;
    }
}
