/*
 * Binds LocationComponent to LocationComponentImpl for the inspirator filter presenter and
 * fragment. Because complete is false, LocationComponentImpl's own binding may be satisfied
 * elsewhere in the graph.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.base.location.LocationComponentImpl;
import com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment;
import com.evsavel.app.features.inspirator.filter.InspiratorFilterPresenter;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.base.location.LocationComponent;

@Module(injects = {
	InspiratorFilterPresenter.class,
	InspiratorFilterFragment.class
},
		library = true,
		complete = false
)
public class InspiratorFilterModule {

	@Provides
	LocationComponent providesLocationComponent(LocationComponentImpl impl) {
		// No new object is built; the Impl from the graph is returned unchanged.
		return impl;
	}
}
