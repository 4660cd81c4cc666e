/*
 * Declares Dagger 1 providers for PoiPresenter, PoiFragment and TourRiverPresenter. Five methods
 * bind an interface to its implementation by returning the injected implementation unchanged. The
 * other two construct objects, and the PoiExperienceAdapterImpl they build receives the
 * TourRiverPresenter made by the other constructing method. The module is marked incomplete and a
 * library, so types such as Router, ImageLoader and the implementation classes must be bound
 * elsewhere in the graph.
 */
package com.evsavel.app.ui.poi;

import android.content.Context;

import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;
import com.evsavel.app.ui.tours.component.TourRiverPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import unnamed.GetPoiInteractorImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import unnamed.ClickOutBuilder;
import unnamed.TourClickTrack;
import unnamed.PoiExperienceAdapterImpl;
import unnamed.ImageLoader;

/**
 * complete = false lets parameters such as Router and the named context come from other modules,
 * and library = true allows providers that nothing requests.
 */
@Module(injects = {
        PoiPresenter.class,
        PoiFragment.class,
        TourRiverPresenter.class
}, complete = false, library = true)
public final class OnlinePoiFragmentModule {

    // The implementation arrives already built by the graph and is returned as is, so the
    // interface shares whatever lifetime the implementation binding has.
    @Provides
    public final GetPoiInteractor providesPoiInteractor(GetPoiInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    public final GetPoiCommentsInteractor providesCommentsInteractor(GetPoiCommentsInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    public final LikeExperienceInteractor providesLikeExperienceInteractor(LikeExperienceInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    public final SavePoiInteractor providesSavePoiInteractor(SavePoiInteractorImpl interactor) {
        return interactor;
    }

    // Another alias: RatingPoi requests resolve to the RatingPoiImpl instance the graph builds.
    @Provides
    public final RatingPoi providesRatingPoi(RatingPoiImpl ratingPoi) {
        return ratingPoi;
    }

    // No scope annotation, so each request runs this method and builds a fresh presenter from its
    // three dependencies.
    @Provides
    public final TourRiverPresenter providesTourRiverPresenter(Router router, ClickOutBuilder clickOutBuilder,
                                                         TourClickTrack tourClickTrack) {
        return new TourRiverPresenter(router, clickOutBuilder, tourClickTrack);
    }

    // The Context parameter is qualified, so it resolves only to a binding named ActivityContext;
    // the returned adapter is a PoiExperienceAdapterImpl holding the presenter from
    // providesTourRiverPresenter.
    @Provides
    public final PoiExperienceAdapter providesOnlinePoiExperienceAdapter(TourRiverPresenter presenter,
                                                                   @Named("ActivityContext") Context context,
                                                                   UserAccountsRepository userAccountsRepository,
                                                                   ImageLoader imageLoader) {
        return new PoiExperienceAdapterImpl(presenter, context, userAccountsRepository, imageLoader);
    }
}
