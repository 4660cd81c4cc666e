package com.evsavel.app.features.albums.mytrips;

import com.evsavel.app.model.viewmodel.AlbumTripItem;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands a trip whose statistics or dates the server sent on to the one who shows and keeps the
 * trips (PollingService sets itself as the listener). One for the whole application, so the
 * polling commands reach the service's listener.
 */
@Singleton
public class TripRenderer {

    public interface TripListener {
        void onTripRendered(AlbumTripItem trip);
    }

    private TripListener tripListener;

    @Inject
    public TripRenderer() {
    }

    public void setTripListener(TripListener tripListener) {
        this.tripListener = tripListener;
    }

    public void render(AlbumTripItem trip) {
        if (tripListener != null) {
            tripListener.onTripRendered(trip);
        }
    }
}
