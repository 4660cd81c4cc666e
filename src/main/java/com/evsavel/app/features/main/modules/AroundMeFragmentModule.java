package com.evsavel.app.features.main.modules;

import android.content.Context;

import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.base.location.LocationComponentImpl;
import com.evsavel.app.features.aroundme.AroundMeFragmentV2;
import com.evsavel.app.features.aroundme.AroundMePresenter;
import com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractor;
import com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * The graph of AroundMeFragmentV2 (added to its activity's graph): the fragment, its presenter and
 * the user's fix and town.
 */
@Module(injects = {AroundMeFragmentV2.class, AroundMePresenter.class}, library = true, complete = false)
public class AroundMeFragmentModule {

    private final Context context;

    public AroundMeFragmentModule(Context context) {
        this.context = context;
    }

    @Provides GetAddressByLocationInteractor providesGetAddressByLocationInteractor(
            GetAddressByLocationInteractorImpl interactor) {
        return interactor;
    }

    @Provides LocationComponent providesLocationComponent(LocationComponentImpl impl) {
        return impl;
    }
}
