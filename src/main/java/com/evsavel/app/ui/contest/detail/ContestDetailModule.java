package com.evsavel.app.ui.contest.detail;

import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;
import com.evsavel.app.navigation.Router;

import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.challenges.GetContestExperiences;
import com.evsavel.app.domain.challenges.GetContestExperiencesImpl;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J0\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0007J\u0018\u0010\u000f\u001a\u00020\b2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0007\u00a8\u0006\u0014", d2 = {"Lcom/evsavel/app/ui/contest/detail/ContestDetailModule;", "", "()V", "providesContestDetailPresenter", "Lcom/evsavel/app/ui/contest/detail/ContestDetailPresenter;", "getContestInfo", "Lcom/evsavel/app/domain/contest/use_cases/GetContestInfo;", "getContestExperiences", "Lcom/evsavel/app/domain/challenges/GetContestExperiences;", "contestClickTrack", "Lcom/evsavel/app/core/tracking/events/contest/ContestClickTrack;", "addExperiencesToMissionButtonClickTrackEvent", "Lcom/evsavel/app/core/tracking/events/gamification/AddExperiencesToMissionButtonClickTrackEvent;", "router", "Lcom/evsavel/app/navigation/Router;", "providesGetContestExperiences", "gamificationRealmDatasource", "Lcom/evsavel/app/datasources/gamification/GamificationRealmDatasource;", "mapper", "Lcom/evsavel/app/model/mappers/MissionExperienceRealmModelToProfileRiverViewModelMapper;", "EvsavelApp_evsavelRelease"})
@dagger.Module(injects = {com.evsavel.app.ui.contest.detail.ContestDetailActivity.class, com.evsavel.app.ui.contest.detail.ContestDetailPresenter.class}, library = true, complete = false)
public final class ContestDetailModule {
    
    @dagger.Provides()
    @org.jetbrains.annotations.NotNull()
    public final ContestDetailPresenter providesContestDetailPresenter(@org.jetbrains.annotations.NotNull()
    GetContestInfo getContestInfo, @org.jetbrains.annotations.NotNull()
    GetContestExperiences getContestExperiences, @org.jetbrains.annotations.NotNull()
    ContestClickTrack contestClickTrack, @org.jetbrains.annotations.NotNull()
    AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent, @org.jetbrains.annotations.NotNull()
    Router router) {
        Intrinsics.checkParameterIsNotNull(getContestInfo, "getContestInfo");
        Intrinsics.checkParameterIsNotNull(getContestExperiences, "getContestExperiences");
        Intrinsics.checkParameterIsNotNull(contestClickTrack, "contestClickTrack");
        Intrinsics.checkParameterIsNotNull(addExperiencesToMissionButtonClickTrackEvent, "addExperiencesToMissionButtonClickTrackEvent");
        Intrinsics.checkParameterIsNotNull(router, "router");
        return new ContestDetailPresenter(getContestInfo, getContestExperiences, contestClickTrack,
                addExperiencesToMissionButtonClickTrackEvent, router);
    }
    
    @dagger.Provides()
    @org.jetbrains.annotations.NotNull()
    public final GetContestExperiences providesGetContestExperiences(@org.jetbrains.annotations.NotNull()
    GamificationRealmDatasource gamificationRealmDatasource, @org.jetbrains.annotations.NotNull()
    MissionExperienceRealmModelToProfileRiverViewModelMapper mapper) {
        Intrinsics.checkParameterIsNotNull(gamificationRealmDatasource, "gamificationRealmDatasource");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        return (GetContestExperiences) new GetContestExperiencesImpl(gamificationRealmDatasource, mapper);
    }
    
    public ContestDetailModule() {
        super();
    }
}
