/*
 * Dagger 1 module that binds the SavePoiInteractor interface to SavePoiInteractorImpl for
 * RiverDetailPresenter and RiverDetailFragment; being incomplete, it lets the implementation's own
 * dependencies come from elsewhere in the graph.
 */
package com.evsavel.app.features.discover;

import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.fragments.RiverDetailFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

@Module(
        injects = {
                RiverDetailPresenter.class,
                RiverDetailFragment.class
        },
        library = true, complete = false
)
public class RiverDetailFragmentModule {

    // There is no scope annotation, so each request gets whatever the SavePoiInteractorImpl
    // binding yields.
    @Provides
    SavePoiInteractor providesSavePoiInteractor(SavePoiInteractorImpl savePoiInteractor) {
        return savePoiInteractor;
    }
}
