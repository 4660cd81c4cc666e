/*
 * Binds three interfaces to their Impl classes for PoisRatingFragment and PoisRatingPresenter: the
 * POI carousel loader, location access and stored-POI deletion. Each provides method returns its
 * argument, so a request for an interface gets the Impl object.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.base.location.LocationComponentImpl;
import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl;
import com.evsavel.app.ui.fragments.PoisRatingFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarousel;
import com.evsavel.app.base.location.LocationComponent;

/**
 * Because complete is false, the Impl bindings can come from other modules or the wider graph.
 * Because library is true, unused provides methods are not reported.
 */
@Module(
		injects = {
				PoisRatingFragment.class,
				PoisRatingPresenter.class
		},
		complete = false,
		library = true
)
public class PoisRatingFragmentModule {

	@Provides
	GetPoisCarousel providesGetPoisCarousel(GetPoisCarouselImpl impl) {
		return impl;
	}

	@Provides
	LocationComponent providesLocationComponent(LocationComponentImpl impl) {
		return impl;
	}

	@Provides
	DeleteStoredPoi providesDeleteStoredPoi(DeleteStoredPoiImpl impl) {
		return impl;
	}

}
