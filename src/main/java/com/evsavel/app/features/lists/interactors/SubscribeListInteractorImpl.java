package com.evsavel.app.features.lists.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.ListsController;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;

public class SubscribeListInteractorImpl implements Interactor, SubscribeListInteractor {
    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private String userId;
    private String listId;
    private Callback callback;

    @Inject
    public SubscribeListInteractorImpl() {
    }

    @Override public void execute(String userId, String listId, Callback callback) {
        this.userId = userId;
        this.listId = listId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        try {
            RetrofitUtils.createAdapterForApiV2(context, new String[]{"user_id=" + userId, "list_id=" + listId})
                    .create(ListsController.class).subscribe();
            mainThread.post(() -> callback.onSuccess());
        } catch (RetrofitError e) {
            mainThread.post(() -> callback.onError(1));
        }
    }
}
