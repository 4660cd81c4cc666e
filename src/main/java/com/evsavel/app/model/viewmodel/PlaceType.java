package com.evsavel.app.model.viewmodel;

/**
 * What a place or item is (a city, a list, a place, ...), by the name the API gives it; the
 * short forms are the levels of a destination ("c" city, "z" zone, "p" country).
 */
public enum PlaceType {
    CITY("city"), COUNTRY("country"), ZONE("zone"), POI("poi"), LIST("list"), SUBCATEGORY("subcategory"),
    CUSTOM("custom"), TOUR("tour"), CITY_ABR("c"), ZONE_ABR("z"), COUNTRY_ABR("p"), SKYZONE_ABR("s");

    private final String stringValue;

    PlaceType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * The type of that name, or null for a name none has.
     */
    public static PlaceType fromStringValue(String value) {
        for (PlaceType type : values()) {
            if (type.stringValue.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * A city, zone, country or sky zone (full or abbreviated name).
     */
    public boolean isDestination() {
        return this == CITY || this == COUNTRY || this == ZONE || this == CITY_ABR || this == ZONE_ABR
                || this == COUNTRY_ABR || this == SKYZONE_ABR;
    }
}
