/*
 * Decides after each contest info fetch whether to show the contest dialog.
 * triggerContestDialogIfNecessary runs GetContestInfo with an anonymous listener that reaches this
 * object's private state through the static accessors. On success it clears an inactive contest,
 * or opens the dialog when not yet triggered and counts the open. On error it checks the saved
 * contest info and clears it once inactive.
 */
package com.evsavel.app.domain.contest;
import de.greenrobot.event.EventBus;

import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.contest.model.ContestInfo;

import javax.inject.Inject;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;
import com.evsavel.app.data.contest.local.ContestLocalDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.ui.listener.DataListener;

public final class ContestDialogTrigger {

    private final ContestLocalDatasource contestLocalDatasource;
    private final GamificationRealmDatasource gamificationRealmDatasource;
    private final GetContestInfo getContestInfo;
    private final Router router;

    @Inject
    public ContestDialogTrigger(ContestLocalDatasource contestLocalDatasource, GamificationRealmDatasource gamificationRealmDatasource, GetContestInfo getContestInfo, Router router) {
        this.contestLocalDatasource = contestLocalDatasource;
        this.gamificationRealmDatasource = gamificationRealmDatasource;
        this.getContestInfo = getContestInfo;
        this.router = router;
    }

    // Accessors used from the contest info listener.
    public static final ContestLocalDatasource getContestLocalDatasource(ContestDialogTrigger trigger) {
        return trigger.contestLocalDatasource;
    }

    public static final GamificationRealmDatasource getGamificationRealmDatasource(ContestDialogTrigger trigger) {
        return trigger.gamificationRealmDatasource;
    }

    public static final boolean isContestHasBeenDeleted(ContestDialogTrigger trigger) {
        return trigger.contestHasBeenDeleted();
    }

    public static final Router getRouter(ContestDialogTrigger trigger) {
        return trigger.router;
    }

    public final void triggerContestDialogIfNecessary() {
        // The raw DataListener hands onSuccess an Object that is cast to ContestInfo, so any other
        // type throws ClassCastException.
        getContestInfo.execute((DataListener) new DataListener() {
            @Override
            public void onSuccess(Object o) {
                handleContestInfo((ContestInfo) o);
            }

            public void handleContestInfo(ContestInfo contestInfo) {
                // Posted before any branch, so every successful fetch leaves a sticky
                // ContestEvent, even for an inactive contest.
                EventBus.getDefault().postSticky(new ContestEvent());
                // An inactive contest resets the last contest and deletes the mission with id
                // "-2", and no dialog or open count follows.
                if (!ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).contestStillsActive(contestInfo)) {
                    ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).resetLastContest();
                    ContestDialogTrigger.getGamificationRealmDatasource(ContestDialogTrigger.this).deleteMission("-2");
                } else if (!ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).isNewContest() && !ContestDialogTrigger.isContestHasBeenDeleted(ContestDialogTrigger.this)) {
                    if (!ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).hasContestBeenTriggered()) {
                        ContestDialogTrigger.getRouter(ContestDialogTrigger.this).openContestDialog();
                    }
                    // Incremented on every pass through this branch, whether or not the dialog
                    // opened.
                    ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).incrementOpenCount();
                } else {
                    // A new contest, or one whose mission was deleted, restarts the open count
                    // before the dialog check.
                    ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).resetContestOpenCount();
                    if (!ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).hasContestBeenTriggered()) {
                        ContestDialogTrigger.getRouter(ContestDialogTrigger.this).openContestDialog();
                    }
                    ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).incrementOpenCount();
                }
            }

            @Override
            public void onError() {
                final ContestLocalDatasource contestLocalDatasource = ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this);
                final ContestApiModel contestApiModel = contestLocalDatasource.getSavedContestInfo();
                // With no saved contest info nothing happens, and the error path never opens the
                // dialog.
                if (contestApiModel != null && !ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).checkIfContestIsActive(contestApiModel)) {
                    ContestDialogTrigger.getContestLocalDatasource(ContestDialogTrigger.this).resetLastContest();
                    ContestDialogTrigger.getGamificationRealmDatasource(ContestDialogTrigger.this).deleteMission("-2");
                }
            }
        });
    }

    private final boolean contestHasBeenDeleted() {
        // No stored contest mission means the mission is absent.
        return !gamificationRealmDatasource.hasMission("-2");
    }

}
