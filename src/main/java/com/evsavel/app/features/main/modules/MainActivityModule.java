/*
 * Declares the Dagger 1 provider methods behind the main screen's dependencies. Twelve of them
 * return the implementation passed in, unchanged, as its interface type;
 * providesGetEventAvailability builds an EventAvailabilityUseCase, and providesMainPresenter
 * builds a MainPresenter from sixteen dependencies. Two of those dependencies come from methods of
 * this same module. MainActivityModule$$ModuleAdapter calls each method with its arguments in
 * declared order, so that adapter and these signatures have to agree.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenter;
import com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenterImpl;
import com.evsavel.app.components.mytrips_progressbar.MytripsProgressbar;
import com.evsavel.app.core.TripsBadge.GetTripsBadgeState;
import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack;
import com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractorImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.main.MainPresenter;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl;
import com.evsavel.app.features.profiles.edit.interactors.LogoutImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;
import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.mappers.SavedListsRealmToListTripItemMapper;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.activities.MainActivity;
import com.evsavel.app.ui.destination.sections.DestinationSectionActivity;
import com.evsavel.app.ui.fragments.MyTripsFragment;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.domain.events.EventAvailabilityUseCase;
import com.evsavel.app.data.events.EventsDatasource;
import com.evsavel.app.domain.auth.SaveIp;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.domain.banner.UpdateBanner;
import com.evsavel.app.domain.events.GetEventAvailability;
import com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractor;
import com.evsavel.app.features.gamification.GetAllTravelsCities;
import com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl;
import com.evsavel.app.features.gamification.PurgeGamificationData;
import com.evsavel.app.features.gamification.SaveMissionByLocation;
import com.evsavel.app.features.gamification.SaveMissionByLocationImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.edit.interactors.Logout;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.permissions.GetUserPermissions;
import com.evsavel.app.tracking.HomeViewTrack;
import com.evsavel.app.tracking.banner.BannerClicked;
import com.evsavel.app.tracking.banner.BannerDismissed;
import com.evsavel.app.tracking.banner.BannerShown;

/**
 * complete = false lets this module consume keys it does not provide; library = true stops unused
 * bindings from being reported. The injects list matches the members/ keys in the adapter's
 * INJECTS array.
 */
@Module(
    complete = false,
    injects = {
        MainActivity.class,
        MainPresenter.class,
        MyTripsFragment.class,
        MytripsProgressbar.class,
        DestinationSectionActivity.class
    },
    library = true
)
public class MainActivityModule {

  // With no @Singleton, this adds no caching; each request gives whatever the
  // DeleteDownloadedListInteractorImpl binding yields.
  @Provides DeleteDownloadedListInteractor providesDeleteDownloadedListInteractor(
      DeleteDownloadedListInteractorImpl deleteDownloadedListInteractorImpl) {
    return deleteDownloadedListInteractorImpl;
  }

  // Together with providesMainPresenter, this is one of only two methods that build an object, and
  // each request yields a new EventAvailabilityUseCase.
  @Provides GetEventAvailability providesGetEventAvailability(EventsDatasource eventsDatasource) {
    return new EventAvailabilityUseCase(eventsDatasource);
  }

  // The parameter order differs from the constructor call below; the adapter supplies arguments in
  // this order. For example, homeViewTrack is fourth here but passed eighth, and bannerShown and
  // bannerDismissed swap places.
  @Provides MainPresenter providesMainPresenter(SharedPreferenceManager preferenceManager,
      Router router, UserAccountsRepository accountsRepository, HomeViewTrack homeViewTrack,
      GetAllTravelsCities getAllTravelsCities, PurgeGamificationData finishTask,
      GetUserPermissions userPermissions, BadgesDatasource badgesDatasource,
      CristalizaInitTrack cristalizaInitTrack, GetBanner getBanner, UpdateBanner updateBanner,
      BannerDismissed bannerDismissed, BannerClicked bannerClicked, BannerShown bannerShown,
      SaveIp saveIp, GetEventAvailability eventAvailability) {
    // A new MainPresenter is built on every request, since the method has no @Singleton.
    return new MainPresenter(preferenceManager, router, accountsRepository, finishTask,
        userPermissions, badgesDatasource, getAllTravelsCities, homeViewTrack, cristalizaInitTrack,
        getBanner, updateBanner, bannerShown, bannerClicked, bannerDismissed, saveIp,
        eventAvailability);
  }

  @Provides
  MyTripsProgressbarPresenter providesMyTripsProgressbarPresenter(
      MyTripsProgressbarPresenterImpl myTripsProgressbarPresenterImpl) {
    return myTripsProgressbarPresenterImpl;
  }

  // The return statement only type-checks if GetTripsBadgeState is assignable to TripsBadgeStates.
  @Provides TripsBadgeStates providesTripsBadgeStates(GetTripsBadgeState getTripsBadgeState) {
    return getTripsBadgeState;
  }

  // @Named("ListMapper") becomes part of the binding key, so only Mapper requests with the same
  // qualifier receive this mapper.
  @Provides @Named("ListMapper") Mapper providesListMapper(
      SavedListsRealmToListTripItemMapper savedListsMapper) {
    return savedListsMapper;
  }

  @Provides
  PauseAllTripsInteractor providesPauseAllTripInteractor(
      PauseAllTripsInteractorImpl pauseAllTripsInteractorImpl) {
    return pauseAllTripsInteractorImpl;
  }

  @Provides
  ResumeAllTripsInteractor providesResumeTripInteractor(
      ResumeAllTripsInteractorImpl resumeAllTripsInteractorImpl) {
    return resumeAllTripsInteractorImpl;
  }

  // GetAllTravelsCities is satisfied by a GetAllTravelsCitiesImpl instance. The parameter name does
  // not match its type.
  @Provides
  GetAllTravelsCities providesGetAllTravelsCities(GetAllTravelsCitiesImpl getAllTravelsCitiesImpl) {
    return getAllTravelsCitiesImpl;
  }

  // A SaveMissionByLocationImpl is exposed as a SaveMissionByLocation. The method name mentions neither type.
  @Provides SaveMissionByLocation providesSaveMissionByLocation(
      SaveMissionByLocationImpl saveMissionByLocationImpl) {
    return saveMissionByLocationImpl;
  }

  // A DownloadListInteractorImpl is exposed only through the DownloadListInteractor interface.
  @Provides DownloadListInteractor providesDownloadListInteractor(
      DownloadListInteractorImpl downloadListInteractorImpl) {
    return downloadListInteractorImpl;
  }

  // The method name drops the Get prefix. Bindings are keyed by return type and qualifier, so the
  // name does not affect lookup.
  @Provides GetNumberOfUnpublishedTrips providesNumberOfUnpublishedTrips(
      GetNumberOfUnpublishedTripsImpl getNumberOfUnpublishedTripsImpl) {
    return getNumberOfUnpublishedTripsImpl;
  }

  // LogoutImpl is exposed only as a Logout.
  @Provides Logout providesLogout(LogoutImpl logoutImpl) {
    return logoutImpl;
  }

  @Provides
  GetProfileUserData providesGetProfileUserData(GetProfileUserDataImpl getProfileUserDataImpl) {
    return getProfileUserDataImpl;
  }
}
