package com.evsavel.app.features.lists;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for ListsTestModule (no code generation runs here). */
public final class ListsTestModule$$ModuleAdapter extends ModuleAdapter<ListsTestModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl",
            "members/com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl",
            "members/com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl"};

    public ListsTestModule$$ModuleAdapter() {
        super(ListsTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public ListsTestModule newModule() {
        return new ListsTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, ListsTestModule module) {
    }
}
