package com.evsavel.app.ui.missions;

import dagger.Module;

/** Lets the test host be injected and give the missions page, as MainActivityModule does for the home. */
@Module(injects = {ProfileMissionsFragmentTest.Host.class, ProfileMissionsFragment.class,
        com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl.class,
        com.evsavel.app.datasources.gamification.GamificationRealmDatasource.class,
        com.evsavel.app.utils.SharedPreferenceManager.class}, complete = false, library = true)
public class MissionsHostModule {
}
