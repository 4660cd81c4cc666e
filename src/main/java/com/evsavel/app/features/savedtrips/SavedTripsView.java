/*
 * Callbacks SavedTripsPresenter uses to drive the saved-trips screen: replacing, appending,
 * updating and removing trip items, toggling loading and empty states, showing error messages by
 * string resource id, and reporting a finished merge.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.Collection;

public interface SavedTripsView extends BaseView {

	void refreshList();

	void showTripOptions(ListTripItem trip);

	void updateTrip(ListTripItem trip, boolean userLogged);

	void showTrips(Collection<ListTripItem> trips);

	void setLoading(boolean loading);

	void showError(int genericErrorMssage);

	void hideLoading();

	void addTrips(Collection<ListTripItem> listTripItems);

	void removeTrip(ListTripItem trip);

	void setEmptyStateVisible(boolean isVisible);

	void clearTrips();

	void onMergeCompleted();
}
