package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.requests.ApiRequestsV2;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ApiException;

public class UnsubscribeListInteractorImpl implements Interactor, UnsubscribeListInteractor {
    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private String userId;
    private String listId;
    private SubscribeListInteractor.Callback callback;

    @Inject
    public UnsubscribeListInteractorImpl() {
    }

    @Override public void execute(String userId, String listId, SubscribeListInteractor.Callback callback) {
        this.userId = userId;
        this.listId = listId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        try {
            ApiRequestsV2.removeSavedTripForUser(context, listId, userId);
            mainThread.post(() -> callback.onSuccess());
        } catch (ApiException e) {
            mainThread.post(() -> callback.onError(1));
        }
    }
}
