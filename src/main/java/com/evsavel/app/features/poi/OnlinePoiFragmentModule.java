/*
 * Declares, for a Dagger 1 graph, the concrete class behind each of seven interfaces injected into
 * PoiPresenter and PoiFragment, with experiences shown through OnlinePoiExperienceAdapter. Each
 * provides method takes the implementation the graph builds and returns it as the interface, so
 * the choice between this module and the offline one decides which experience adapter is used.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.adapter.OnlinePoiExperienceAdapter;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;
import com.evsavel.app.ui.fragments.PoiFragment;

import dagger.Provides;

import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

/**
 * complete is false because the implementation parameters come from elsewhere in the graph.
 * library is true so provisions nobody injects are not reported.
 */
@dagger.Module(
        complete = false,
        injects = {PoiPresenter.class, PoiFragment.class},
        library = true
)
public class OnlinePoiFragmentModule {

    @Provides
    GetPoiInteractor providesPoiInteractor(GetPoiInteractorImpl getPoiInteractor) {
        // Returns its argument directly, so any sharing of the instance comes from
        // GetPoiInteractorImpl's own binding.
        return getPoiInteractor;
    }

    @Provides
    GetPoiCommentsInteractor providesCommentsInteractor(GetPoiCommentsInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    LikeExperienceInteractor providesLikeExperienceInteractor(LikeExperienceInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    ReportPoiInteractor providesReportPoiInteractor(ReportPoiInteractorImpl interactor) {
        return interactor;
    }

    // The single binding that differs from the offline module: PoiExperienceAdapter maps to
    // OnlinePoiExperienceAdapter.
    @Provides
    PoiExperienceAdapter providesExperienceAdapter(OnlinePoiExperienceAdapter adapter) {
        return adapter;
    }

    @Provides
    SavePoiInteractor providesSavePoiInteractor(SavePoiInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    RatingPoi providesRatingPoi(RatingPoiImpl ratingPoi) {
        return ratingPoi;
    }

}
