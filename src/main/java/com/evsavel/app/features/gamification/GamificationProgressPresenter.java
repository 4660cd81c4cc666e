/*
 * Drives the gamification progress screen. It loads the user's awards and decides which awards
 * button, if any, the view shows. It picks progress text, reads active-contest strings, and
 * forwards back and challenges navigation to the Router. It sends analytics events built from a
 * GamificationProgress. The awards flow is chained: loadAwards calls showAwards on success, and
 * showAwards runs the unlock check, which sets awardsVisible. onAwardsButtonClicked later reports
 * that flag.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.gamification.AddExperiencesToMissionButtonClickTrackEvent;
import com.evsavel.app.core.tracking.events.gamification.GamificationProgressPageView;
import com.evsavel.app.core.tracking.events.gamification.MyChallengesButtonClickTrackEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.awards.AwardsViewModel;

import java.util.HashMap;

import javax.inject.Inject;

import unnamed.SimpleDataListener;
import com.evsavel.app.tracking.awards.AwardsButtonClickTrack;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.data.awards.MapperAwardApiModel;

public class GamificationProgressPresenter extends BasePresenter<GamificationProgressView> {

    private SelectCorrectProgressText progressTextSelector;
    private CheckIfAwardsAreUnlocked checkAwardsUnlocked;
    private GetAwards getAwards;
    private Router router;
    private ContestLocalDatasource contestDatasource;
    private GamificationProgressPageView progressPageView;
    private MyChallengesButtonClickTrackEvent myChallengesClickEvent;
    private AddExperiencesToMissionButtonClickTrackEvent addExperiencesClickEvent;
    /**
     * Stays false until the unlock check succeeds; it then holds the check's result, which
     * onAwardsButtonClicked reports when the button is tapped.
     */
    private boolean awardsVisible = false;
    private AwardsButtonClickTrack awardsClickTrack;
    private MapperAwardApiModel awardsMapper;



    @Inject
    public GamificationProgressPresenter(SelectCorrectProgressText progressTextSelector,
                                         GetAwards getAwards,
                                         CheckIfAwardsAreUnlocked checkAwardsUnlocked,
                                         Router router,
                                         ContestLocalDatasource contestDatasource,
                                         GamificationProgressPageView progressPageView,
                                         MyChallengesButtonClickTrackEvent myChallengesClickEvent,
                                         AddExperiencesToMissionButtonClickTrackEvent addExperiencesClickEvent,
                                         AwardsButtonClickTrack awardsClickTrack,
                                         MapperAwardApiModel awardsMapper) {
        this.progressTextSelector = progressTextSelector;
        this.getAwards = getAwards;
        this.checkAwardsUnlocked = checkAwardsUnlocked;
        this.router = router;
        this.contestDatasource = contestDatasource;
        this.progressPageView = progressPageView;
        this.myChallengesClickEvent = myChallengesClickEvent;
        this.addExperiencesClickEvent = addExperiencesClickEvent;
        this.awardsClickTrack = awardsClickTrack;
        this.awardsMapper = awardsMapper;
    }

    /**
     * Fetches awards through awardsMapper. If the fetch fails, the plain awards button is shown
     * anyway; if it succeeds, the result is cast to AwardsViewModel, so any other payload type
     * throws ClassCastException.
     */
    public void loadAwards() {
        getAwards.execute(awardsMapper, new DataListener<Object>() {
            @Override
            public void onError() {
                getView().showAwardsButton();
            }

            @Override
            public void onSuccess(Object object) {
                AwardsViewModel viewModel = (AwardsViewModel) object;
                showAwards(viewModel);
            }
        });
    }

    private void showAwards(final AwardsViewModel viewModel) {
        // The level is shown before the unlock check starts, so it appears even if that check
        // fails.
        getView().showLevel(viewModel.getLevel());
        checkAwardsUnlocked.execute(new SimpleDataListener<Boolean>() {
            @Override public void onSuccess(Boolean object) {
                onUnlockChecked(object);
            }

            // If awards are unlocked and the screen is not yet visited, the "new" variant is
            // shown; if unlocked and visited, the plain button is shown. If locked, no button is
            // shown either way, though awardsVisible is still set.
            void onUnlockChecked(Boolean object) {
                awardsVisible = object;
                if (!viewModel.isVisited()) {
                    if (object) {
                        getView().showNewAwardsButton();
                    }
                } else {
                    if (object) {
                        getView().showAwardsButton();
                    }
                }
            }

            @Override public void onError(int errorCode) {
                // Error and finish callbacks fall back to the interface's default behaviour, so
                // nothing on the view changes on error.
                SimpleDataListener.DefaultImpls.onError(this, errorCode);
            }

            @Override public void onFinnish() {
                SimpleDataListener.DefaultImpls.onFinnish(this);
            }
        });
    }

    /**
     * Passes all arguments straight to the injected selector, which decides the wording.
     */
    public String selectProgressText(int missionsCompleted,
                                     int numberOfMissions,
                                     GamificationFeatureFlagModel gamificationFlag,
                                     String locale) {
        return progressTextSelector.getProgressMessage(missionsCompleted, numberOfMissions, gamificationFlag, locale);
    }

    public void goBack() {
        router.goBack();
    }

    public void sendProgressPageView(String origin,
                                     Section section,
                                     GamificationProgress gamificationData) {
        // The level is sent 1-based: a levelIndex of 0 is reported as level 1.
        progressPageView.setEventProperties(origin,
                gamificationData.getCityId(),
                computeScore(gamificationData),
                gamificationData.getLevelIndex() + 1,
                section)
                .send();
    }

    /**
     * Treats each level as five missions: levelIndex 2 with 1 pending mission gives 2*5 + (5-1) =
     * 14, and levelIndex 0 with 5 pending gives 0.
     */
    private int computeScore(GamificationProgress gamificationData) {
        return gamificationData.getLevelIndex() * 5 + (5 - gamificationData.getPendingMissions());
    }

    public void trackMyChallengesClick(GamificationProgress gamificationData, Section section) {
        myChallengesClickEvent.setEventProperties(gamificationData.getLevelIndex() + 1,
                computeScore(gamificationData),
                gamificationData.getCityId(),
                section
        )
        .send();
    }

    public void trackAddExperiencesClick(GamificationProgress gamificationData,
                                         Section section) {
        addExperiencesClickEvent.setEventProperties(
                gamificationData.getCityId(),
                computeScore(gamificationData),
                gamificationData.getLevelIndex() + 1,
                section,
                "-1".equals(gamificationData.getCityId()) ? "discoverer" : "city"
                ).send();
    }

    public void openChallenges() {
        router.openChallenges();
    }

    public void onAwardsButtonClicked(Section section) {
        // The click event records whether the unlock check found awards, before any navigation
        // happens.
        awardsClickTrack.setEventProperties(section, awardsVisible);
        awardsClickTrack.send();
        // The navigation target is the fixed code 3028, with no extras map passed.
        router.navigate(3028, (HashMap) null);
        router.applyTransition(false);
    }

    public String getContestName() {
        // Both contest getters return whatever the datasource gives back, so the view must cope
        // with any result it returns.
        return contestDatasource.getPrizeMessageIfContestStillsActive();
    }

    public String getContestSubtitle() {
        return contestDatasource.getPrizeSubtitleIfContestStillsActive();
    }
}
