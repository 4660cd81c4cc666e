package com.evsavel.app.ui.fragments;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for HostModule (no code generation runs here). */
public final class HostModule$$ModuleAdapter extends ModuleAdapter<HostModule> {
    private static final String[] INJECTS = {"members/com.evsavel.app.ui.fragments.UserPoisFragmentTest$Host"};

    public HostModule$$ModuleAdapter() {
        super(HostModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public HostModule newModule() {
        return new HostModule();
    }

    @Override public void getBindings(BindingsGroup bindings, HostModule module) {
    }
}
