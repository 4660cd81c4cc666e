/*
 * Presenter for the fake saved-trips screen. It asks the interactor for the first page of saved
 * trips and hands a successful result straight to the view. The interactor fields are set by
 * members injection before loadSavedTrips can work, and the callbacks call getView without a null
 * check.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.savedtrips.repository.FakeSavedTripsView;
import com.evsavel.app.model.viewmodel.ListTripItem;

import java.util.Collection;

import javax.inject.Inject;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import unnamed.RequestCallback;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

public class FakeSavedTripsPresenter extends BasePresenter<FakeSavedTripsView> {

	@Inject
	GetSavedTripsInteractor getSavedTripsInteractor;

	@Inject
	SavePoiInteractor savePoiInteractor;
	@Inject
	public FakeSavedTripsPresenter() {

	}

	public void loadSavedTrips() {
		getSavedTripsInteractor.getSavedTrips(1, new RequestCallback<Collection<ListTripItem>>() {
			@Override
			public void onSuccess(Collection<ListTripItem> listTripItems) {
				getView().showSavedTrips(listTripItems);
			}

			@Override
			public void onError(int errorMessage) {
				getView().hideProgress();
			}
		}, false);
	}
}
