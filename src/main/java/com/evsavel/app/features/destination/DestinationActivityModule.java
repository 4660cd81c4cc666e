/*
 * Dagger 1 module that binds four interactor interfaces to their concrete implementations for the
 * destination activity and its two presenters. Each @Provides method receives the implementation
 * from the graph and returns it as the interface. complete = false lets the module rely on
 * bindings from other modules, and library = true lets its bindings go unused.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.features.destination.interactors.GetDestinationByTextImpl;
import com.evsavel.app.features.destination.interactors.GetDestinationInteractorImpl;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.activities.DestinationActivity;

import dagger.Provides;

import com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor;
import com.evsavel.app.features.destination.interactors.GetDestinationInteractor;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

@dagger.Module(complete = false, library = true, injects = {
    DestinationActivity.class, DestinationActivityPresenter.class,
    DestinationContentPresenter.class
}) public class DestinationActivityModule {
  // Returns the argument as is; no wrapping or configuration happens here.
  @Provides GetDestinationInteractor providesDestinationInteractor(
      GetDestinationInteractorImpl getDestinationInteractor) {
    return getDestinationInteractor;
  }

  @Provides SaveDestinationInteractor providesSaveDestinationInteractor(
      SaveDestinationInteractorImpl saveDestinationInteractor) {
    return saveDestinationInteractor;
  }

  @Provides GetDestinationByTextInteractor providesDestinationByTextInteractor(
      GetDestinationByTextImpl getDestinationByTextInteractor) {
    return getDestinationByTextInteractor;
  }

  // SavePoiInteractor belongs to the savedtrips package but is bound here, so destination
  // presenters can inject it.
  @Provides SavePoiInteractor providesSavePoiInteractor(
      SavePoiInteractorImpl savePoiInteractor) {
    return savePoiInteractor;
  }
}
