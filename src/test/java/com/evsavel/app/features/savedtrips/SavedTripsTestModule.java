package com.evsavel.app.features.savedtrips;

import dagger.Module;

/** Lets a test ask the graph for the saved-lists interactors, as FakeSavedTripsModule lets its screen. */
@Module(injects = {com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl.class,
        com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl.class}, complete = false, library = true)
public class SavedTripsTestModule {
}
