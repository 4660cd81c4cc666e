package com.evsavel.app.features.upload_poi;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for UploadTestModule (no code generation runs here). */
public final class UploadTestModule$$ModuleAdapter extends ModuleAdapter<UploadTestModule> {
    private static final String[] INJECTS = {"members/com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl"};

    public UploadTestModule$$ModuleAdapter() {
        super(UploadTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public UploadTestModule newModule() {
        return new UploadTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, UploadTestModule module) {
    }
}
