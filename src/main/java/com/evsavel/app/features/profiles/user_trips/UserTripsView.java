/*
 * Screen contract the presenter drives: it shows a loaded page, single trips updated in place or
 * by position, removals, and errors by int id.
 */
package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import java.util.ArrayList;

public interface UserTripsView extends BaseView {

	void showTrips(ArrayList<AlbumTripItem> tripItems);

	void showError(int errorId);

	void showTripAt(AlbumTripItem trip, int position);

	void showTrip(AlbumTripItem trip);

	void removeTrip(AlbumTripItem trip);
}
