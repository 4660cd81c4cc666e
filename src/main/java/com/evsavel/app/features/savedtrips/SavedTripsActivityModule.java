/*
 * Marks SavedTripsActivity as injectable while providing no bindings itself.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.ui.activities.SavedTripsActivity;

@dagger.Module(
		injects = {SavedTripsActivity.class},
		library = true,
		complete = false)
public class SavedTripsActivityModule {
}
