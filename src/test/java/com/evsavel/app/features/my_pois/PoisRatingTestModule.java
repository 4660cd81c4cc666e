package com.evsavel.app.features.my_pois;

import dagger.Module;

/** Lets a test ask the graph for the rating detail's interactors, as PoisRatingDetailActivityModule lets its screen. */
@Module(injects = {com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl.class,
        com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class,
        com.evsavel.app.features.my_pois.detail.RatingPoiImpl.class,
        com.evsavel.app.features.accounts.UserAccountsRepository.class},
        complete = false, library = true)
public class PoisRatingTestModule {
}
