package com.evsavel.app.ui.missions;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for MissionsHostModule (no code generation runs here). */
public final class MissionsHostModule$$ModuleAdapter extends ModuleAdapter<MissionsHostModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.ui.missions.ProfileMissionsFragmentTest$Host",
            "members/com.evsavel.app.ui.missions.ProfileMissionsFragment",
            "members/com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl",
            "members/com.evsavel.app.datasources.gamification.GamificationRealmDatasource",
            "members/com.evsavel.app.utils.SharedPreferenceManager"};

    public MissionsHostModule$$ModuleAdapter() {
        super(MissionsHostModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public MissionsHostModule newModule() {
        return new MissionsHostModule();
    }

    @Override public void getBindings(BindingsGroup bindings, MissionsHostModule module) {
    }
}
