package com.evsavel.app.features.gamification;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for GamificationTestModule (no code generation runs here). */
public final class GamificationTestModule$$ModuleAdapter extends ModuleAdapter<GamificationTestModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl",
            "members/com.evsavel.app.features.gamification.SaveMissionByLocationImpl",
            "members/com.evsavel.app.features.gamification.PurgeGamificationData",
            "members/com.evsavel.app.features.gamification.GetGamificationFeatureParamsImpl",
            "members/com.evsavel.app.domain.contest.use_cases.GetContestInfo",
            "members/com.evsavel.app.datasources.gamification.GamificationRealmDatasource",
            "members/com.evsavel.app.data.contest.local.ContestLocalDatasource",
            "members/com.evsavel.app.utils.SharedPreferenceManager",
            "members/com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked",
            "members/com.evsavel.app.domain.awards.GetAwards"};

    public GamificationTestModule$$ModuleAdapter() {
        super(GamificationTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public GamificationTestModule newModule() {
        return new GamificationTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, GamificationTestModule module) {
    }
}
