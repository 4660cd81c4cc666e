/*
 * Dagger 1 module that binds each saved-trips interactor interface to its Impl class for the fake
 * activity and presenter. Each provider returns its argument unchanged, so instance creation and
 * scope come from however the Impl type is bound.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.activities.FakeSavedTripsActivity;

import dagger.Provides;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

@dagger.Module(
		injects = {
				FakeSavedTripsActivity.class,
				FakeSavedTripsPresenter.class},
		library = true,
		complete = false)
public class FakeSavedTripsModule {

	@Provides
	GetSavedTripsInteractor providesGetSavedTripsInteractor(GetSavedTripsInteractorImpl interactor) {
		return interactor;
	}

	@Provides
	SavePoiInteractor providesSavePoiInteractor(SavePoiInteractorImpl interactor) {
		return interactor;
	}
}
