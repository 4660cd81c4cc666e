package com.evsavel.app.features.lists;

import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;

import dagger.Module;

/** Lets a test ask the graph for the list download interactors, as ListActivityModule lets its screen. */
@Module(injects = {DownloadListInteractorImpl.class, CheckIfListIsDownloadedImpl.class,
        DeleteDownloadedListInteractorImpl.class}, complete = false, library = true)
public class ListsTestModule {
}
