package com.evsavel.app.ui.missions.detail;

import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.events.gamification.MissionDetailPageView;
import com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper;
import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;
import com.evsavel.app.navigation.Router;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.gamification.GetMissionImpl;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GetMission;
import com.evsavel.app.features.gamification.GetMissionExperiences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import com.evsavel.app.features.gamification.GetMissionExperiencesImpl;

@Module(
        injects = {
                MissionDetailPresenter.class,
                MissionDetailFragment.class
        },
        complete = false, library = true)
@Metadata(
        d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0007J\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u000bH\u0007J0\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u0011\u001a\u00020\n2\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0015H\u0007\u00a8\u0006\u0016", d2 = {"Lcom/evsavel/app/ui/missions/detail/MissionDetailModule;", "", "()V", "providesGetMission", "Lcom/evsavel/app/features/gamification/GetMission;", "gamificationRealmDatasource", "Lcom/evsavel/app/datasources/gamification/GamificationRealmDatasource;", "mapper", "Lcom/evsavel/app/model/mappers/GamificationRealmModelToGamificationProgressMapper;", "providesGetMissionPois", "Lcom/evsavel/app/features/gamification/GetMissionExperiences;", "Lcom/evsavel/app/model/mappers/MissionExperienceRealmModelToProfileRiverViewModelMapper;", "providesMissionDetailPresenter", "Lcom/evsavel/app/ui/missions/detail/MissionDetailPresenter;", "router", "Lcom/evsavel/app/navigation/Router;", "getMission", "getMissionExperiences", "missionDetailPageView", "Lcom/evsavel/app/core/tracking/events/gamification/MissionDetailPageView;", "addExperiencesToMissionButtonClickTrackEvent", "Lcom/evsavel/app/core/tracking/events/gamification/AddExperiencesToMissionButtonClickTrackEvent;", "EvsavelApp_evsavelRelease"})
public final class MissionDetailModule {
    @Provides
    public final GetMissionExperiences providesGetMissionPois(GamificationRealmDatasource gamificationRealmDatasource, MissionExperienceRealmModelToProfileRiverViewModelMapper mapper) {
        Intrinsics.checkParameterIsNotNull(gamificationRealmDatasource, "gamificationRealmDatasource");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        return (GetMissionExperiences) new GetMissionExperiencesImpl(gamificationRealmDatasource, (Mapper) mapper);
    }

    @Provides
    public final GetMission providesGetMission(GamificationRealmDatasource gamificationRealmDatasource, GamificationRealmModelToGamificationProgressMapper mapper) {
        Intrinsics.checkParameterIsNotNull(gamificationRealmDatasource, "gamificationRealmDatasource");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        return (GetMission) new GetMissionImpl(gamificationRealmDatasource, (Mapper) mapper);
    }

    @Provides
    public final MissionDetailPresenter providesMissionDetailPresenter(Router router, GetMission getMission, GetMissionExperiences getMissionExperiences, MissionDetailPageView missionDetailPageView, AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent) {
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(getMission, "getMission");
        Intrinsics.checkParameterIsNotNull(getMissionExperiences, "getMissionExperiences");
        Intrinsics.checkParameterIsNotNull(missionDetailPageView, "missionDetailPageView");
        Intrinsics.checkParameterIsNotNull(addExperiencesToMissionButtonClickTrackEvent, "addExperiencesToMissionButtonClickTrackEvent");
        return new MissionDetailPresenter(getMissionExperiences, getMission, router, missionDetailPageView, addExperiencesToMissionButtonClickTrackEvent);
    }
}
