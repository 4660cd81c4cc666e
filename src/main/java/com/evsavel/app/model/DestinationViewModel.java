package com.evsavel.app.model;

import com.evsavel.app.model.viewmodel.DestinationItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A destination (city, zone or country) as the destination screens show it: its name and place,
 * the page of places loaded so far and the hotel and flight offers.
 */
public class DestinationViewModel {

    private String id;
    private String name;
    private String title;
    private String type;
    private String url;
    private String imageUrl;
    private String countryName;
    private String latitude;
    private String longitude;
    private boolean saved;
    private int totalItemsCount;
    private WorldLocation worldLocation;
    private Location.Provider bookingInfo;
    private Location.Provider skyscannerInfo;
    private ArrayList<DestinationItemViewModel> items = new ArrayList<>();

    public DestinationViewModel() {
    }

    public DestinationViewModel(String id, String name, String title, String type) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Whether the user saved the destination (as a list of its places).
     */
    public boolean hasSavedPois() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public int getTotalItemsCount() {
        return totalItemsCount;
    }

    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }

    public WorldLocation getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldLocation worldLocation) {
        this.worldLocation = worldLocation;
    }

    public void setWorldLocation(int cityId, int zoneId, int countryId, int regionId, String cityName,
                                 String countryName) {
        this.worldLocation = new WorldLocation(cityId, zoneId, countryId, regionId, cityName, countryName);
    }

    public Location.Provider getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(Location.Provider bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    public Location.Provider getSkyScannerInfo() {
        return skyscannerInfo;
    }

    public void setSkyscannerInfo(Location.Provider skyscannerInfo) {
        this.skyscannerInfo = skyscannerInfo;
    }

    /**
     * The hotels offer's address, or null without one.
     */
    public String getHotelsUrl() {
        return bookingInfo == null ? null : bookingInfo.url;
    }

    /**
     * The flights offer's address, or null without one.
     */
    public String getFlightsUrl() {
        return skyscannerInfo == null ? null : skyscannerInfo.url;
    }

    public ArrayList<DestinationItemViewModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<DestinationItemViewModel> items) {
        this.items = items;
    }

    public void addPois(List<DestinationItemViewModel> pois) {
        items.addAll(pois);
    }
}
