package com.evsavel.app.ui.destination.sections;

import com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.save.SaveContentNavigator;

import dagger.Provides;

import com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter;
import com.evsavel.app.utils.AndroidResourcesUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import com.evsavel.app.domain.destination.SaveDestination;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.features.accounts.UserAccountsRepository;

@dagger.Module(
    injects = {DestinationSectionActivity.class, DestinationSectionFragment.class,
        DestinationSectionPresenter.class},
    library = true, complete = false) @Metadata(
    d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J@\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0007J\u0010\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0007\u00a8\u0006\u0017" ,
    d2 = {"Lcom/evsavel/app/ui/destination/sections/DestinationSectionActivityModule;", "",
        "()V", "providesDownloadButtonPresenter",
        "Lcom/evsavel/app/ui/downloadSaveAndShare/DownloadButtonPresenter;", "router",
        "Lcom/evsavel/app/navigation/Router;", "saveDestination", "Lcom/evsavel/app/domain/destination/SaveDestination;",
        "userAccountsRepository", "Lcom/evsavel/app/data/accounts/UserAccountsRepository;", "clickAutomatedListTrack",
        "Lcom/evsavel/app/core/tracking/events/profile/ClickAutomatedListTrack;", "androidResourcesUtils",
        "Lcom/evsavel/app/utils/AndroidResourcesUtils;", "saveContentNavigator",
        "Lcom/evsavel/app/ui/save/SaveContentNavigator;", "listSavedTrack",
        "Lcom/evsavel/app/core/tracking/events/save/ListSavedTrack;", "providesSavePoi",
        "Lcom/evsavel/app/features/savedtrips/interactors/SavePoiInteractor;", "interactor",
        "Lcom/evsavel/app/features/savedtrips/interactors/SavePoiInteractorImpl;",
        "ExampleApp_exampleRelease"}) public final class DestinationSectionActivityModule {
  @Provides public final SavePoiInteractor providesSavePoi(SavePoiInteractorImpl interactor) {
    Intrinsics.checkParameterIsNotNull(interactor, "interactor");
    return (SavePoiInteractor) interactor;
  }

  @Provides public final DownloadButtonPresenter providesDownloadButtonPresenter(Router router,
      SaveDestination saveDestination, UserAccountsRepository userAccountsRepository,
      ClickAutomatedListTrack clickAutomatedListTrack, AndroidResourcesUtils androidResourcesUtils,
      SaveContentNavigator saveContentNavigator, ListSavedTrack listSavedTrack) {
    Intrinsics.checkParameterIsNotNull(router, "router");
    Intrinsics.checkParameterIsNotNull(saveDestination, "saveDestination");
    Intrinsics.checkParameterIsNotNull(userAccountsRepository, "userAccountsRepository");
    Intrinsics.checkParameterIsNotNull(clickAutomatedListTrack, "clickAutomatedListTrack");
    Intrinsics.checkParameterIsNotNull(androidResourcesUtils, "androidResourcesUtils");
    Intrinsics.checkParameterIsNotNull(saveContentNavigator, "saveContentNavigator");
    Intrinsics.checkParameterIsNotNull(listSavedTrack, "listSavedTrack");
    return new DownloadButtonPresenter(router, saveDestination, userAccountsRepository,
        clickAutomatedListTrack, androidResourcesUtils, saveContentNavigator, listSavedTrack);
  }
}
