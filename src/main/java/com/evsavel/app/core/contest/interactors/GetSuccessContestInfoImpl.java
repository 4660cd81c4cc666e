/*
 * Interactor that loads success-contest info from ContestRepository on the ThreadExecutor and
 * reports the outcome on the MainThread. execute stores the listener and then queues this object.
 * run calls the repository and posts either onSuccess with the data or onError when
 * SignUpException is thrown.
 */
package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.core.contest.ContestRepository;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.SignUpException;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetSuccessContestInfoImpl implements Interactor, GetSuccessContestInfo {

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
    private GetSuccessContestInfo.Listener listener;


    public GetSuccessContestInfoImpl() {
    }

    @Override
    public void run() {
        try {
            ContestInfoSuccess contestInfoSuccess = contestRepository.getContestSuccessInfo();
            onSuccess(contestInfoSuccess);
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

    private void onSuccess(final ContestInfoSuccess infoSuccess) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(infoSuccess);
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
