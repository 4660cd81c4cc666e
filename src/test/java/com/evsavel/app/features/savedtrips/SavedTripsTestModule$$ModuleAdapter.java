package com.evsavel.app.features.savedtrips;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for SavedTripsTestModule (no code generation runs here). */
public final class SavedTripsTestModule$$ModuleAdapter extends ModuleAdapter<SavedTripsTestModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractorImpl",
            "members/com.evsavel.app.features.savedtrips.interactors.SavePoiInteractorImpl"};

    public SavedTripsTestModule$$ModuleAdapter() {
        super(SavedTripsTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public SavedTripsTestModule newModule() {
        return new SavedTripsTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, SavedTripsTestModule module) {
    }
}
