/*
 * Presenter for the destination map view whose single action hands a destination's id, title and
 * lat string to the injected router for navigation.
 */
package com.evsavel.app.features.destination.interactors;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.destination.DestinationMapView;
import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

public class DestinationMapPresenter extends BasePresenter<DestinationMapView> {

	@Inject
	Router router;

	@Inject
	public DestinationMapPresenter() {

	}

	public void openMap(String destinationId, String title, String lat) {
		router.navigateToDestinationMap(destinationId, title, lat);
	}
}
