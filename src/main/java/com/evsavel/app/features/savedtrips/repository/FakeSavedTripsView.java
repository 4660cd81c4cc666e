/*
 * Declares the view contract a saved-trips screen implements to receive trip items and to stop its
 * progress indicator.
 */
package com.evsavel.app.features.savedtrips.repository;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.Collection;

public interface FakeSavedTripsView extends BaseView{

    void showSavedTrips(Collection<ListTripItem> savedTripElements);
    void hideProgress();
}
