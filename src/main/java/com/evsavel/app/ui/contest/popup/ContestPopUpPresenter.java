/*
 * Drives the contest pop-up. It loads contest info into the view, sends a tracking event for each
 * button, and navigates through Router. getContestInfo starts the load, and its listener either
 * shows the model or closes the screen. Each click handler receives the ContestInfo from the view,
 * fills its tracker with setData, sends the event, and only then calls the router, so the event
 * goes out before any navigation.
 */
package com.evsavel.app.ui.contest.popup;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.contest.model.ContestInfo;

import javax.inject.Inject;

import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

public final class ContestPopUpPresenter extends BasePresenter<ContestView> {
   private final GetContestInfo getContestInfo;
   private final ContestClickCloseTrack contestClickCloseTrack;
   private final ContestClickTrack contestClickTrack;
   private final AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent;
   private final Router router;

   public final void getContestInfo() {
      // Results arrive only through this listener. On success the model goes to the view; on error
      // the screen is closed through the router, so the view never receives an error state.
      this.getContestInfo.execute(new DataListener<ContestInfo>() {
         @Override
         public void onSuccess(ContestInfo model) {
            ContestPopUpPresenter.this.getView().showContestInfo(model);
         }

         @Override
         public void onError() {
            ContestPopUpPresenter.this.getRouter().closeOnError();
         }
      });
   }

   /**
    * Tracking runs before closeScreen so that the event describes the contest being dismissed.
    */
   public final void closeContest(ContestInfo contestInfoProfile) {
      this.trackCloseScreen(contestInfoProfile);
      this.router.closeScreen();
   }

   public final void trackCloseScreen(ContestInfo contestInfoProfile) {
      // The day counter is sent as text, for example 5 becomes "5", together with the fixed
      // "contest_challenge" label.
      this.contestClickCloseTrack.setData(contestInfoProfile.getContestName(), "contest_challenge", String.valueOf(contestInfoProfile.getCounterDays())).send();
   }

   public final void onContestInfoClicked(ContestInfo contestInfo) {
      // The trailing boolean separates first-button clicks (false) from participate clicks (true)
      // on the same tracker. The experiences count is sent as text, for example 120 becomes "120".
      this.contestClickTrack.setData(contestInfo.getContestName(), "contest_challenge", String.valueOf(contestInfo.getCounterExperiences()), contestInfo.getFirstButtonText(), false).send();
      this.router.openAction(contestInfo.getFirstButtonAction());
   }

   public final void onParticipateContestClick(ContestInfo contestInfo) {
      this.contestClickTrack.setData(contestInfo.getContestName(), "contest_challenge", String.valueOf(contestInfo.getCounterExperiences()), contestInfo.getSecondButtonText(), true).send();
      // The action is opened with the CHALLENGE_CONTEST origin, and then the pop-up closes,
      // whereas onContestInfoClicked leaves it open.
      this.router.openActionWithOrigin(contestInfo.getSecondButtonAction(), InitBy.CHALLENGE_CONTEST.toString());
      this.router.closeScreen();
   }

   public final void onAddClick(ContestInfo contestInfo) {
      // Unlike the click tracker, this event receives the experiences count as a number. The first
      // argument is always empty and the third is always 0.
      this.addExperiencesToMissionButtonClickTrackEvent.setEventProperties("", contestInfo.getCounterExperiences(), 0, Section.MISSION_DETAIL, "challenge_contest").send();
      this.router.openAddExperiences(InitBy.CHALLENGE_CONTEST.toString(), "");
   }

   /**
    * These getters expose the injected collaborators; the presenter's own handlers use the fields
    * directly.
    */
   public final GetContestInfo getGetContestInfo() {
      return this.getContestInfo;
   }

   public final ContestClickCloseTrack getContestClickCloseTrack() {
      return this.contestClickCloseTrack;
   }

   public final ContestClickTrack getContestClickTrack() {
      return this.contestClickTrack;
   }

   public final AddExperiencesToMissionButtonClickTrackEvent getAddExperiencesToMissionButtonClickTrackEvent() {
      return this.addExperiencesToMissionButtonClickTrackEvent;
   }

   /**
    * Called by Dagger through the inject adapter and by the module's providesPresenter; both pass
    * the arguments in this parameter order.
    */
   @Inject
   public ContestPopUpPresenter(GetContestInfo getContestInfo, ContestClickCloseTrack contestClickCloseTrack, ContestClickTrack contestClickTrack, AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent, Router router) {
      super();
      this.getContestInfo = getContestInfo;
      this.contestClickCloseTrack = contestClickCloseTrack;
      this.contestClickTrack = contestClickTrack;
      this.addExperiencesToMissionButtonClickTrackEvent = addExperiencesToMissionButtonClickTrackEvent;
      this.router = router;
   }

   /**
    * Used by the anonymous listener in getContestInfo to close the screen on error.
    */
   public final Router getRouter() {
      return this.router;
   }
}
