package com.evsavel.app.model;

/**
 * A place related to another (in the same city), as a card of the place's page shows it.
 */
public class PoiItemContent {
    public String name;
    public String imageHashcode;
    public String id;
    public String countryName;
    public String cityName;
    public String avatar;
    public WorldLocation worldLocation;
    public boolean saved;
    public String baseColor;

    public PoiItemContent(String name, String imageHashcode, String id, String countryName, String cityName,
                          String avatar, WorldLocation worldLocation, boolean saved, String baseColor) {
        this.name = name;
        this.imageHashcode = imageHashcode;
        this.id = id;
        this.countryName = countryName;
        this.cityName = cityName;
        this.avatar = avatar;
        this.worldLocation = worldLocation;
        this.saved = saved;
        this.baseColor = baseColor;
    }
}
