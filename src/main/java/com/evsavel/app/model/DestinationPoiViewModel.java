package com.evsavel.app.model;

/**
 * A destination or a POI as a card of a grid: id, name, picture, position, level type and whether
 * the user saved it.
 */
public class DestinationPoiViewModel {
    public String id;
    public String name;
    public String imageUrl;
    public String latitude;
    public String longitude;
    public String type;
    public boolean saved;

    public DestinationPoiViewModel(String id, String name, String imageUrl, String latitude,
                                   String longitude, String type, boolean saved) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.saved = saved;
    }
}
