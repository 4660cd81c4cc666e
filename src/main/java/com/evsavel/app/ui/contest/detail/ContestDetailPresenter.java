/*
 * Runs the contest detail screen by loading the contest info and its experiences through the
 * injected use cases and passing the results to the attached view. Results come back through
 * listener callbacks, not return values, so every load method returns at once. Taps send a
 * tracking event first and then navigate through the router. The inject adapter builds it with all
 * five dependencies and then injects the BasePresenter members.
 */
package com.evsavel.app.ui.contest.detail;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.contest.model.ContestInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import unnamed.CollectionDataListener;
import unnamed.CollectionDataListeners;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.domain.challenges.GetContestExperiences;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

public final class ContestDetailPresenter extends BasePresenter<ContestDetailView> {

    private final GetContestInfo getContestInfo;
    private final GetContestExperiences getContestExperiences;
    private final ContestClickTrack contestClickTrack;
    private final AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent;
    private final Router router;

    @Inject
    public ContestDetailPresenter(GetContestInfo getContestInfo, GetContestExperiences getContestExperiences, ContestClickTrack contestClickTrack, AddExperiencesToMissionButtonClickTrackEvent addExperiencesToMissionButtonClickTrackEvent, Router router) {
        this.getContestInfo = getContestInfo;
        this.getContestExperiences = getContestExperiences;
        this.contestClickTrack = contestClickTrack;
        this.addExperiencesToMissionButtonClickTrackEvent = addExperiencesToMissionButtonClickTrackEvent;
        this.router = router;
    }

    public final Router getRouter() {
        return router;
    }


    /**
     * Takes no arguments and lets the use case decide which contest to load. On success the model
     * goes straight to the view. On failure the screen is left through the router rather than
     * showing an error.
     */
    public final void getContestInfo() {
        getContestInfo.execute(new DataListener<ContestInfo>() {
            @Override
            public void onSuccess(ContestInfo model) {
                getView().showContestInfo(model);
            }

            @Override
            public void onError() {
                getRouter().goBack();
            }
        });
    }

    /**
     * The date range is passed to the use case unchanged.
     */
    public final void getContestExperiences(long startDate, long endDate) {
        getContestExperiences.execute(startDate, endDate, new CollectionDataListener<ProfileRiverExperienceViewModel>() {
            @Override
            public void onSuccess(Collection<? extends ProfileRiverExperienceViewModel> collection) {
                // Copies the wildcard Collection into a new ArrayList, because the view method
                // takes a List and the view must not share the store's collection.
                List<ProfileRiverExperienceViewModel> list = new ArrayList<ProfileRiverExperienceViewModel>(collection);
                // The store tells its listener after each later change too, also once this
                // screen is gone: then there is no view to show them.
                if (getView() != null) {
                    getView().showContestExperiences(list);
                }
            }

            @Override
            public void onError(int errorCode) {
                // falls back to the listener's default error handling
                CollectionDataListeners.onError(this, errorCode);
            }
        });
    }

    public final GetContestExperiences getGetContestExperiences() {
        return getContestExperiences;
    }

    public final GetContestInfo getGetContestInfo() {
        return getContestInfo;
    }

    public final ContestClickTrack getContestClickTrack() {
        return contestClickTrack;
    }

    public final AddExperiencesToMissionButtonClickTrackEvent getAddExperiencesToMissionButtonClickTrackEvent() {
        return addExperiencesToMissionButtonClickTrackEvent;
    }

    /**
     * Opens the experience from its id, image URL and name, without sending a tracking event.
     */
    public final void clickOnItem(ProfileRiverExperienceViewModel experience) {
        router.openExperience(experience.id, experience.imageUrl, experience.name);
    }

    public final void onContestInfoClicked(ContestInfo contestInfo) {
        // The event carries the contest name, a fixed "contest_challenge" label, the experience
        // count as text (a count of 12 becomes "12"), the first button's text and false. It is
        // sent before the router opens the first button's action URL.
        contestClickTrack.setData(contestInfo.getContestName(),"contest_challenge",String.valueOf(contestInfo.getCounterExperiences()),contestInfo.getFirstButtonText(),false).send();

        router.openUrl(contestInfo.getFirstButtonAction());

    }

    public final void onAddClick(ContestInfo contestInfo) {
        // Tracks an empty first value, the experience count, zero, the mission-detail section and
        // a "challenge_contest" label. It then opens compose with the CHALLENGE_CONTEST start
        // reason and an empty second argument.
        addExperiencesToMissionButtonClickTrackEvent.setEventProperties("", contestInfo.getCounterExperiences(), 0, Section.MISSION_DETAIL, "challenge_contest").send();
        router.openCompose(InitBy.CHALLENGE_CONTEST.toString(), "");
    }
}
