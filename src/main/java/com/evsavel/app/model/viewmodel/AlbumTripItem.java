package com.evsavel.app.model.viewmodel;

import java.io.File;

/**
 * One of the user's trips (an album of pictures made into a trip): its name, dates (departure in
 * seconds as the server sends it), header picture, statistics and how far its upload went.
 */
public class AlbumTripItem {

    /**
     * Where the trip's upload stands: pictures going up, held by the user, all originals up but
     * not yet published, or published.
     */
    public enum TripState {
        UPLOADING, PAUSED, READY_TO_PUBLISH, PUBLISHED
    }

    public String id;
    public String reference;
    public String tripName;
    public String tripUrl;
    public String headerPictureLocalPath;
    public String headerPictureUrl;
    public String statistics;
    public long departureTime;
    public long arrivalTime;
    public int isWiFiRequired;
    public boolean isPrivate;
    public boolean isMigrated;
    public TripState tripState = TripState.UPLOADING;

    public AlbumTripItem() {
    }

    public AlbumTripItem(AlbumTripItem tripItem) {
        id = tripItem.id;
        reference = tripItem.reference;
        tripName = tripItem.tripName;
        tripUrl = tripItem.tripUrl;
        headerPictureLocalPath = tripItem.headerPictureLocalPath;
        headerPictureUrl = tripItem.headerPictureUrl;
        statistics = tripItem.statistics;
        departureTime = tripItem.departureTime;
        arrivalTime = tripItem.arrivalTime;
        isWiFiRequired = tripItem.isWiFiRequired;
        isPrivate = tripItem.isPrivate;
        isMigrated = tripItem.isMigrated;
        tripState = tripItem.tripState;
    }

    /**
     * The header picture on the device while its file is still there, else its published url.
     */
    public String getHeaderPictureAvailablePath() {
        if (headerPictureLocalPath != null && new File(headerPictureLocalPath).exists()) {
            return headerPictureLocalPath;
        }
        return headerPictureUrl;
    }
}
