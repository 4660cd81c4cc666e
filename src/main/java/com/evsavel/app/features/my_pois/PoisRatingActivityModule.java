/*
 * Binds RatingPoi and GetCityPois to their Impl classes for PoisRatingActivity. Each method
 * returns its argument as the interface.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.ui.activities.PoisRatingActivity;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.my_pois.search.GetCityPois;
import com.evsavel.app.features.my_pois.search.GetCityPoisImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;

/**
 * complete = false lets the Impl bindings come from elsewhere in the graph, and library = true
 * keeps them from being reported as unused.
 */
@Module(
		injects = {
				PoisRatingActivity.class
		},
		complete = false,
		library = true
)
public class PoisRatingActivityModule {

	@Provides
	RatingPoi providesPoiRating(RatingPoiImpl impl) {
		return impl;
	}

	@Provides
	GetCityPois providesGetCityPois(GetCityPoisImpl impl) {
		return impl;
	}
}
