/*
 * Supplies the discover screen's graph with two interface bindings, each returning the
 * implementation instance it receives.
 */
package com.evsavel.app.features.discover;

import com.evsavel.app.features.my_pois.interactors.PurgePoisImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.features.my_pois.interactors.PurgePois;

/**
 * complete = false allows dependencies this module does not provide, and library = true allows
 * bindings that nothing here injects.
 */
@Module(injects = {DiscoverFragment.class, DiscoverPresenter.class}, complete = false, library = true)
public class DiscoverModule {

  // Binds PurgePois to PurgePoisImpl.
  @Provides PurgePois providesPurgePois(PurgePoisImpl purgePoisImpl) {
    return purgePoisImpl;
  }

  @Provides SavePoiInteractor providesSavePoiInteractor(SavePoiInteractorImpl impl) {
    return impl;
  }
}
