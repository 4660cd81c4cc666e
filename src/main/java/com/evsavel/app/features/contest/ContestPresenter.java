/*
 * Drives the contest screen. loadContestInfo runs the GetWalktContestInfo interactor and forwards
 * either the result or the failure to the view. trackShow and trackClose send analytics events
 * built from an already loaded ContestInfoWalkt. The tracking methods expect its response.data
 * chain to be present.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.tracking.events.contest.ContestClickCloseTrack;
import com.evsavel.app.core.tracking.events.contest.ContestShowTrack;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

import javax.inject.Inject;
import javax.inject.Provider;

public class ContestPresenter extends BasePresenter<ContestView> {

    @Inject Provider<ContestShowTrack> contestShowTrack;
    @Inject Provider<ContestClickCloseTrack> contestClickCloseTrack;

    @Inject GetWalktContestInfo getWalktContestInfo;

    @Inject
    public ContestPresenter() {
    }

    public void loadContestInfo() {
        getWalktContestInfo.execute(new GetWalktContestInfo.Listener() {
            @Override
            public void onSuccess(ContestInfoWalkt contestInfo) {
                getView().showInfo(contestInfo);
            }

            @Override
            public void onError() {
                getView().showError();
            }
        });
    }

    public void trackShow(ContestInfoWalkt contestInfoWalkt, String id) {
        ContestShowTrack contestShowTrack = this.contestShowTrack.get();
        contestShowTrack.setData(contestInfoWalkt.response.data.name, id);
        contestShowTrack.send();
    }

    public void trackClose(ContestInfoWalkt contestInfoWalkt, String name) {
        ContestClickCloseTrack contestClickCloseTrack = this.contestClickCloseTrack.get();
        // The counter is read from the first entry of configValue.screens, so that list must hold
        // at least one screen when the close is tracked.
        contestClickCloseTrack.setData(contestInfoWalkt.response.data.name, name, contestInfoWalkt.response.data.configValue.screens.get(0).counter);
        contestClickCloseTrack.send();
    }
}
