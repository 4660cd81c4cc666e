/*
 * Supplies the use cases for the rating-detail activity and its presenter from a Dagger 1 graph.
 * Two providers construct objects from executor, data-source and context dependencies. The other
 * five expose a concrete class under its interface type, so that class must be bound elsewhere or
 * be constructor-injectable. complete = false lets those classes and the executor, data-source and
 * context bindings come from other modules in the same graph.
 */
package com.evsavel.app.features.my_pois.detail;

import android.content.Context;

import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.ui.activities.PoisRatingDetailActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.app.features.drafts.SaveDraft;
import com.evsavel.app.features.drafts.SaveDraftImpl;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.gamification.UpdateChallenge;
import com.evsavel.app.features.gamification.UpdateChallengeImpl;

@Module(library = true, complete = false,
        injects = {
                PoisRatingDetailActivity.class,
                PoisRatingDetailPresenter.class})
public class PoisRatingDetailActivityModule {

  // The provider is unscoped, so each injection of UpdateChallenge creates a new
  // UpdateChallengeImpl from the five dependencies.
  @Provides UpdateChallenge providesUpdateChallenge(ThreadExecutor executor, MainThread mainThread,
      GamificationRealmDatasource realmDatasource, GamificationApiDatasource apiDatasource,
      AndroidResourcesUtils androidResourcesUtils) {
    return new UpdateChallengeImpl(executor, mainThread, realmDatasource, apiDatasource,
        androidResourcesUtils);
  }

  // Shares its name with the provider above; Dagger distinguishes the two by return type. The
  // context must be bound under the ApplicationContext name.
  @Provides ScheduleUserHelpNotification providesUpdateChallenge(ThreadExecutor executor,
      @Named("ApplicationContext") Context context, NotificationsDataSource notificationRepository) {
    return new ScheduleUserHelpNotification(executor, context, notificationRepository);
  }

  // A pass-through provider: the concrete class's own binding decides how it is built and how long
  // it lives, and this method only exposes it under the interface key. The same holds for the four
  // providers below.
  @Provides GetPoiInteractor providesGetPoiInteractor(GetPoiInteractorImpl interactor) {
    return interactor;
  }

  @Provides GetPoiCarouselExperience providesGetPoisCarouselPictures(
      GetPoiCarouselExperienceImpl getPoisCarouselPictures) {
    return getPoisCarouselPictures;
  }

  @Provides PublishPoiInteractor providesPublishPoiInteractor(
      PublishPoiInteractorImpl publishPoiInteractor) {
    return publishPoiInteractor;
  }

  @Provides RatingPoi providesRatingPoi(RatingPoiImpl ratingPoi) {
    return ratingPoi;
  }

  @Provides SaveDraft providesSaveDraftInteractor(SaveDraftImpl interactor) {
    return interactor;
  }
}
