package com.evsavel.app.features.trips.trips;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.TripsException;

/**
 * The trips made from the user's photos, a page at a time. Only the device's own user has them
 * here (TripsDataSource), so another user's profile gets none.
 */
public class TripsRepository {

    private static final int PAGE_SIZE = 20;

    private final TripsDataSource tripsDataSource;

    @Inject
    public TripsRepository(TripsDataSource tripsDataSource) {
        this.tripsDataSource = tripsDataSource;
    }

    public ArrayList<AlbumTripItem> getTrips(int page, String userId, GetUserTrips.ProfileType profileType) throws TripsException {
        ArrayList<AlbumTripItem> trips = new ArrayList<>();
        if (profileType != GetUserTrips.ProfileType.MY_PROFILE) {
            return trips;
        }
        if (page < 0) {
            throw new TripsException("No page " + page);
        }
        List<AlbumTripItem> stored = tripsDataSource.getTrips();
        // The newest trip first.
        for (int i = stored.size() - 1 - page * PAGE_SIZE; i >= 0 && trips.size() < PAGE_SIZE; i--) {
            trips.add(stored.get(i));
        }
        return trips;
    }
}
