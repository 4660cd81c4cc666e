package unnamed;

import com.evsavel.app.model.viewmodel.AlbumTripItem;

/**
 * What a row of the user's trips asks for: open the trip, or its options at its position.
 */
public interface OnTripListSelectedListener {
    void changeTripVisibility(AlbumTripItem trip, int isVisible);

    void changeTripStatus(AlbumTripItem trip, int tripState);
}
