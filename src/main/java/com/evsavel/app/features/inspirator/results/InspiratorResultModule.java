/*
 * Tells the object graph which implementation backs each of the five destination-loading
 * interactor interfaces used by the results screen. Each provider method returns the Impl instance
 * the graph builds and passes in, so how an Impl is created is decided by that Impl's own
 * injection.
 */
package com.evsavel.app.features.inspirator.results;

import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractorImpl;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl;
import com.evsavel.app.ui.activities.InspiratorResultActivity;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor;

/**
 * complete = false lets the module rely on bindings it does not provide, such as the Router the
 * presenter needs. injects lists the two classes whose fields this graph may fill.
 */
@Module(complete = false, library = true, injects = {InspiratorResultActivity.class, InspiratorResultPresenter.class} )
public class InspiratorResultModule {

    @Provides
    GetDestinationsByDistanceInteractor providesDistanceInteractor(GetDestinationsByDistanceInteractorImpl getInspiratedDestinationsInteractor){
        return getInspiratedDestinationsInteractor;
    }

    @Provides
    GetDestinationsByDateInteractor providesDateInteractor(GetDestinationsByDateInteractorImpl getDestinationsByDateInteractor){
        return getDestinationsByDateInteractor;
    }

    @Provides
    GetDestinationsByColorInteractor providesColorInteractor(GetDestinationsByColorInteractorImpl getDestinationsByColorInteractor) {
        return getDestinationsByColorInteractor;
    }

    @Provides
    GetDestinationsByContinentInteractor providesContinentInteractor(GetDestinationsByContinentInteractorImpl getDestinationByContinentInteractor) {
        return getDestinationByContinentInteractor;
    }

    @Provides
    GetDestinationsByTypeInteractor providesTypeInteractor(GetDestinationsByTypeInteractorImpl getDestinationsByTypeInteractor) {
        return getDestinationsByTypeInteractor;
    }
}
