/*
 * Supplies an info-window adapter built on the Context given at construction, and a plain
 * repository, each made anew on every call. The module therefore has to be created with a Context
 * by whoever builds the graph.
 */
package com.evsavel.app.features.destination;

import android.content.Context;

import com.evsavel.app.features.aroundme.AroundMeRepository;
import com.evsavel.app.features.destination.interactors.DestinationMapPresenter;
import com.evsavel.app.ui.activities.DestinationMapActivity;
import com.evsavel.app.ui.fragments.DestinationMapFragment;

import dagger.Provides;

import com.evsavel.app.ui.adapter.AroundMeMapInfoWindowAdapter;

@dagger.Module(
        complete = false,

        injects = {
                DestinationMapActivity.class,
                DestinationMapPresenter.class,
                DestinationMapFragment.class
        },
        library = true
)
public class DestinationMapActivityModule {

    // Held for the module's lifetime and passed to every adapter the module creates.
    Context context;

    public DestinationMapActivityModule(Context context){
        this.context = context;
    }

    @Provides
    AroundMeMapInfoWindowAdapter providesAroundMeMapInfoWindowAdapter(){
        return new AroundMeMapInfoWindowAdapter(context);
    }

    @Provides
    AroundMeRepository providesRepository(){
        return new AroundMeRepository();
    }

}
