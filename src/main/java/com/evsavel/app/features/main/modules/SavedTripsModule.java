/*
 * Maps four saved-trips interactor interfaces to their Impl classes for SavedTripsPresenter and
 * SavedTripsFragment. Each provides method returns its argument unchanged, so a request for an
 * interface receives the Impl object itself.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.features.savedtrips.SavedTripsPresenter;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractorImpl;
import com.evsavel.app.ui.fragments.SavedTripsFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor;

/**
 * With library = true, unused provides methods are not reported. With complete = false, the Impl
 * types can be resolved from outside this module.
 */
@Module(injects = {
	SavedTripsPresenter.class,
	SavedTripsFragment.class
},
		library = true,
		complete = false
)
public class SavedTripsModule {

	// The Impl instance comes from the graph and is returned typed as the interface.
	@Provides
	GetSavedTripsInteractor
	providesGetSavedTripsInteractor(GetSavedTripsInteractorImpl interactor) {
		return interactor;
	}

	// This uses the same pass-through pattern for RemoveSavedTripInteractor.
	@Provides
	RemoveSavedTripInteractor
	providesRemoveSavedTripInteractor(RemoveSavedTripInteractorImpl interactor) {
		return interactor;

	}

	// The DeleteDownloadedListInteractorImpl argument is returned unchanged.
	@Provides
	DeleteDownloadedListInteractor
	providesDeleteDownloadedListInteractor(DeleteDownloadedListInteractorImpl interactor) {
		return interactor;

	}


	// This is the last of the four pass-through bindings, for MergeListsInteractor.
	@Provides
	MergeListsInteractor
	providesMergeListsInteractor(MergeListsInteractorImpl interactor) {
		return interactor;
	}

}
