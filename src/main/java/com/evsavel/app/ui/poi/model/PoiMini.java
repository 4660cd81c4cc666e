package com.evsavel.app.ui.poi.model;

import com.evsavel.app.ui.base.MiniViewModel;

import unnamed.PoiCategory;

/**
 * A place as an item of a river: its type ("poi", "eat" …), its category and its position.
 */
public class PoiMini extends MiniViewModel {
    private final String type;
    private final PoiCategory category;
    private final double latitude;
    private final double longitude;

    public PoiMini(String id, String title, String image, String type, PoiCategory category, double latitude,
                   double longitude) {
        super(id, title, image);
        this.type = type;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public PoiCategory getCategory() {
        return category;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
