package com.evsavel.app.model;

import com.google.common.base.Optional;

/**
 * Where something is in the world: its city, zone (region) and country, by id and name. An id
 * that is not known is absent.
 */
public class WorldLocation {
    private String cityId;
    private String zoneId;
    private String countryId;
    private String regionId;
    private String cityName;
    private String countryName;

    public WorldLocation() {
    }

    public WorldLocation(String cityId, String zoneId, String countryId, String regionId, String cityName,
                         String countryName) {
        this.cityId = cityId;
        this.zoneId = zoneId;
        this.countryId = countryId;
        this.regionId = regionId;
        this.cityName = cityName;
        this.countryName = countryName;
    }

    public WorldLocation(int cityId, int zoneId, int countryId, int regionId, String cityName, String countryName) {
        this(String.valueOf(cityId), String.valueOf(zoneId), String.valueOf(countryId), String.valueOf(regionId),
                cityName, countryName);
    }

    public Optional<String> getCityId() {
        return Optional.fromNullable(cityId);
    }

    public Optional<String> getZoneId() {
        return Optional.fromNullable(zoneId);
    }

    public Optional<String> getCountryId() {
        return Optional.fromNullable(countryId);
    }
}
