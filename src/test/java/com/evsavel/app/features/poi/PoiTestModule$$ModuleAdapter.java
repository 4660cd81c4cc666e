package com.evsavel.app.features.poi;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for PoiTestModule (no code generation runs here). */
public final class PoiTestModule$$ModuleAdapter extends ModuleAdapter<PoiTestModule> {
    private static final String[] INJECTS = {"members/com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl"};

    public PoiTestModule$$ModuleAdapter() {
        super(PoiTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public PoiTestModule newModule() {
        return new PoiTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, PoiTestModule module) {
    }
}
