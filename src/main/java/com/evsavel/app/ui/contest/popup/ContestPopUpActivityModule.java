/*
 * Declares the Dagger 1 module for the contest pop-up screen. It supplies a GetMission backed by
 * GetMissionImpl and a ContestPopUpPresenter built from five collaborators. None of those
 * collaborators is provided here, so they must come from other modules in the same graph.
 */
package com.evsavel.app.ui.contest.popup;

import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.model.mappers.GamificationRealmModelToGamificationProgressMapper;
import com.evsavel.app.navigation.Router;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.gamification.GetMissionImpl;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.features.gamification.GetMission;

/**
 * complete = false permits the dependencies that are bound elsewhere. library = true keeps unused
 * provisions legal; nothing shown here consumes GetMission.
 */
@Module(
  injects = { ContestPopUpActivity.class, ContestPopUpPresenter.class },
  complete = false,
  library = true
)
public final class ContestPopUpActivityModule {
   // No singleton annotation is present, so every request builds a new GetMissionImpl.
   @Provides
   public final GetMission providesGetMission$EvsavelApp_evsavelRelease(GamificationRealmDatasource gamificationRealmDatasource, GamificationRealmModelToGamificationProgressMapper mapper) {
      return new GetMissionImpl(gamificationRealmDatasource, mapper);
   }

   // Builds the presenter with the same argument order as its @Inject constructor. No scope
   // annotation is present, so each request builds a new presenter.
   @Provides
   public final ContestPopUpPresenter providesPresenter(GetContestInfo getContestInfo, ContestClickCloseTrack contestClickCloseTrack, ContestClickTrack contestClickTrack, AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent, Router router) {
      return new ContestPopUpPresenter(getContestInfo, contestClickCloseTrack, contestClickTrack, addExperiencesToMissionButtonClickTrackEvent, router);
   }
}
