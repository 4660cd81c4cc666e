package com.evsavel.app.features.poi;

import dagger.Module;

/** Lets a test ask the graph for the place interactor, as OnlinePoiFragmentModule lets PoiFragment. */
@Module(injects = com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl.class, complete = false, library = true)
public class PoiTestModule {
}
