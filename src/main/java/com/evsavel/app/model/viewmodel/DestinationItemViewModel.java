package com.evsavel.app.model.viewmodel;

/**
 * One card of a destination page: a place (type 0) or a list (type 1).
 */
public class DestinationItemViewModel {

    public String name;
    public String id;
    public String imageUrl;
    public int type;
    public String latitude;
    public String longitude;
    public String level;
    public boolean isSelected;
    public boolean isSaved;
    private String cityName;

    public DestinationItemViewModel(String name, String id, String imageUrl, int type, String latitude,
                                    String longitude, String level, boolean isSelected, boolean isSaved,
                                    String cityName) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.level = level;
        this.isSelected = isSelected;
        this.isSaved = isSaved;
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
