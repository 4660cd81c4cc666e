package com.evsavel.app.base.repository.datasource;

import android.content.Context;
import android.database.Cursor;

import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.TripNotFoundException;

/**
 * The user's trips made on this device (kept as JSON in the app's preferences, in the order they
 * were saved): their dates, statistics and upload state. The current trip is the last saved one
 * that is not published yet.
 */
public class TripsDataSource {

    private static final String KEY = "album_trips";

    private final Context context;
    private final SharedPreferenceManager preferences;
    private final Gson gson = new Gson();

    @Inject
    public TripsDataSource(@Named("ApplicationContext") Context context, SharedPreferenceManager preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public synchronized List<AlbumTripItem> getTrips() {
        List<AlbumTripItem> trips = gson.fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<AlbumTripItem>>() {}.getType());
        return trips == null ? new ArrayList<AlbumTripItem>() : trips;
    }

    private void saveTrips(List<AlbumTripItem> trips) {
        preferences.putString(KEY, gson.toJson(trips));
    }

    /**
     * Keeps the trip, replacing a stored one with its id.
     */
    public synchronized void saveTrip(AlbumTripItem trip) {
        List<AlbumTripItem> trips = getTrips();
        AlbumTripItem stored = find(trips, trip.id);
        if (stored != null) {
            trips.remove(stored);
        }
        trips.add(trip);
        saveTrips(trips);
    }

    public int getTripsCount() {
        return getTrips().size();
    }

    /**
     * The stored trip with this id, or null.
     */
    public AlbumTripItem getTrip(String tripId) {
        return find(getTrips(), tripId);
    }

    public AlbumTripItem getCurrentTrip() throws TripNotFoundException {
        List<AlbumTripItem> trips = getTrips();
        for (int i = trips.size() - 1; i >= 0; i--) {
            if (trips.get(i).tripState != AlbumTripItem.TripState.PUBLISHED) {
                return trips.get(i);
            }
        }
        throw new TripNotFoundException("No trip is being uploaded");
    }

    public synchronized void updateTrip(String tripId, String statistics, long departureTime, long arrivalTime) {
        List<AlbumTripItem> trips = getTrips();
        AlbumTripItem trip = find(trips, tripId);
        if (trip != null) {
            trip.statistics = statistics;
            trip.departureTime = departureTime;
            trip.arrivalTime = arrivalTime;
            saveTrips(trips);
        }
    }

    public synchronized void setTripState(String tripId, AlbumTripItem.TripState tripState) {
        List<AlbumTripItem> trips = getTrips();
        AlbumTripItem trip = find(trips, tripId);
        if (trip != null) {
            trip.tripState = tripState;
            saveTrips(trips);
        }
    }

    public synchronized void removeTrip(String tripId) {
        List<AlbumTripItem> trips = getTrips();
        AlbumTripItem trip = find(trips, tripId);
        if (trip != null) {
            trips.remove(trip);
            saveTrips(trips);
        }
    }

    public boolean isTripPublished(String tripId) {
        AlbumTripItem trip = getTrip(tripId);
        return trip != null && trip.tripState == AlbumTripItem.TripState.PUBLISHED;
    }

    /**
     * The file of the gallery picture that a trip picture was uploaded from (its gallery id, as the
     * server keeps it), or the reference itself when this device has no such picture.
     */
    public String getLocalReference(String localReference) {
        Cursor cursor = TravelsDatabaseHelper.getInstance(context).getMyWritableDatabase().query(
                TravelsDatabaseHelper.TABLE_PICTURES, new String[]{TravelsDatabaseHelper.ROWS_PICTURES_PATH},
                TravelsDatabaseHelper.ROWS_PICTURES_GALLERY_ID + " = ?", new String[]{localReference},
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : localReference;
        } finally {
            cursor.close();
        }
    }

    private static AlbumTripItem find(List<AlbumTripItem> trips, String tripId) {
        for (AlbumTripItem trip : trips) {
            if (trip.id != null && trip.id.equals(tripId)) {
                return trip;
            }
        }
        return null;
    }
}
