/*
 * Declares the Dagger 1 module for the list screen: each of its nine provider methods takes an
 * implementation class and returns it as its interface, so code asking for the interface receives
 * the implementation instance. The generated adapter calls these methods from its get methods
 * after the linker has supplied the argument.
 */
package com.evsavel.app.features.lists.listActivity;

import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractorImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.lists.interactors.GetListInteractorImpl;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractorImpl;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractorImpl;
import com.evsavel.app.features.lists.interactors.UnsubscribeListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.ui.activities.ListActivity;
import com.evsavel.app.ui.fragments.ListCategoryFragment;

import com.evsavel.app.domain.tours.GetToursByLocationId;
import com.evsavel.app.domain.tours.GetToursByLocationIdImpl;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.lists.interactors.GetListInteractor;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractor;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractor;
import com.evsavel.app.features.lists.interactors.UnsubscribeListInteractor;

/**
 * complete = false lets the module pass validation while its arguments' bindings come from outside
 * it; library = true keeps unused providers from being reported; injects lists the classes whose
 * fields the module may fill.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                ListActivityPresenter.class,
                ListActivity.class,
                ListCategoryFragment.class
        }
)
public class ListActivityModule {

    @Provides
    GetListInteractor provideGetListInteractor(GetListInteractorImpl interactor) {
        // Returns the argument as is, so the interface and the Impl are one object; any scoping
        // comes from how the Impl is bound.
        return interactor;
    }

    @Provides
    GetRelatedListInteractor provideGetRelatedListInteractor(GetRelatedListInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    SubscribeListInteractor provideSubscribeListInteractor(SubscribeListInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    UnsubscribeListInteractor provideUnsubscribeListInteractor(UnsubscribeListInteractorImpl interactor) {
        return interactor;
    }

    // The graph key comes from the return type, CheckIfListIsDownloaded, not this name, but the
    // adapter calls the method by name, so a rename must be matched there.
    @Provides
    CheckIfListIsDownloaded provideGetListStateInteractor(CheckIfListIsDownloadedImpl interactor) {
        return interactor;
    }

    @Provides
    DownloadListInteractor provideSaveListInteractor(DownloadListInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    DeleteDownloadedListInteractor providesDeleteDownloadedListInteractor(DeleteDownloadedListInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    DeletePoiFromListInteractor providesDeletePoiFromListInteractor(DeletePoiFromListInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    GetToursByLocationId providesGetToursByLocationId(GetToursByLocationIdImpl interactor) {
        // Like the others, a plain pass-through that binds the tours interface to its Impl.
        return interactor;
    }
}
