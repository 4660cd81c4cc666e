/*
 * Interactor that loads Walkt contest info from ContestRepository on the ThreadExecutor and
 * reports the outcome on the MainThread. execute stores the listener and then queues this object.
 * run calls the repository and posts either onSuccess with the data or onError when
 * SignUpException is thrown.
 */
package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.core.contest.ContestRepository;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetWalktContestInfoImpl implements Interactor, GetWalktContestInfo {

    @Inject
    ThreadExecutor executor;
    @Inject
    MainThread mainThread;
    @Inject
    ContestRepository contestRepository;
    /**
     * Single slot that each execute call overwrites; the posted runnables read it when they run,
     * not when they are posted.
     */
    private GetWalktContestInfo.Listener listener;


    public GetWalktContestInfoImpl() {
    }

    @Override
    public void run() {
        try {
            ContestInfoWalkt contestInfoWalkt = contestRepository.getContestWalktInfo();
            onSuccess(contestInfoWalkt);
        } catch (SignUpException SignUpException) {
            onError();
        }
    }

    @Override
    public void execute(Listener listener) {
        // The listener is stored before the interactor is queued so that run and the posted
        // callbacks find it set.
        this.listener = listener;
        this.executor.execute(this);
    }

    private void onSuccess(final ContestInfoWalkt infoWalkt) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(infoWalkt);
            }
        });
    }

    private void onError() {
        mainThread.post(new Runnable() {
            public void run() {
                listener.onError();
            }
        });
    }

}
