package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.core.contest.ContestRepository;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;

import javax.inject.Inject;

import unnamed.GetAddressByLocationInteractor;
import unnamed.MainThread;
import unnamed.SignUpException;
import unnamed.ThreadExecutor;

public class GetSuccessContestInfoImpl implements GetAddressByLocationInteractor, GetSuccessContestInfo {

    @Inject
    ThreadExecutor executor;
    @Inject
    MainThread mainThread;
    @Inject
    ContestRepository contestRepository;
    /**
     * Set by execute before this is passed on, because run() and the posted callbacks read it; a
     * second execute replaces it.
     */
    private GetSuccessContestInfo.Listener listener;


    public GetSuccessContestInfoImpl() {
    }

    /**
     * Only SignUpException becomes onError; any other exception leaves run() without a listener
     * call.
     */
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
        this.listener = listener;
        this.executor.a(this);
    }

    private void onSuccess(final ContestInfoSuccess infoSuccess) {
        mainThread.a(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(infoSuccess);
            }
        });
    }

    private void onError() {
        mainThread.a(new Runnable() {
            public void run() {
                listener.onError();
            }
        });
    }

}
