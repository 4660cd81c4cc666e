package com.evsavel.app.features.gamification;

import dagger.Module;

/** Lets a test ask the graph for the missions' jobs, as MainActivityModule and the contest modules do. */
@Module(injects = {GetAllTravelsCitiesImpl.class, SaveMissionByLocationImpl.class, PurgeGamificationData.class, GetGamificationFeatureParamsImpl.class,
        com.evsavel.app.domain.contest.use_cases.GetContestInfo.class,
        com.evsavel.app.datasources.gamification.GamificationRealmDatasource.class,
        com.evsavel.app.data.contest.local.ContestLocalDatasource.class,
        com.evsavel.app.utils.SharedPreferenceManager.class,
        com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked.class, com.evsavel.app.domain.awards.GetAwards.class}, complete = false, library = true)
public class GamificationTestModule {
}
