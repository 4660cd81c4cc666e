/*
 * Declares, for a Dagger 1 graph, which concrete class backs each of seven interfaces used by
 * PoiPresenter and PoiFragment, and serves the experience list through
 * OfflinePoiExperiencesAdapter. Each provides method receives an implementation instance from the
 * graph and returns it unchanged, so the method only fixes the link from interface to class.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractorImpl;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractorImpl;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.ui.adapter.OfflinePoiExperiencesAdapter;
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
 * complete is false because the implementation parameters are not provided here and must be
 * resolvable elsewhere in the graph. library is true so that provisions no injectee uses are not
 * reported.
 */
@dagger.Module(
        complete = false,
        injects = {PoiPresenter.class, PoiFragment.class},
        library = true
)
public class OfflinePoiFragmentModule {

    @Provides
    GetPoiInteractor providesPoiInteractor(GetPoiInteractorImpl getPoiInteractor) {
        // The returned object is the argument itself, so it is only as shared or as fresh as
        // GetPoiInteractorImpl's own binding makes it.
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

    // This is the only provision that differs from OnlinePoiFragmentModule: here
    // PoiExperienceAdapter resolves to the offline adapter.
    @Provides
    PoiExperienceAdapter providesPoiExperienceAdapter(OfflinePoiExperiencesAdapter adapter) {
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
