package com.evsavel.app.features.accounts;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Makes a random id for the anonymous user of this device. Answers on the main thread.
 */
public class GenerateFakeUserIdInteractorImpl implements GenerateFakeUserIdInteractor {

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private Callback callback;

    @Inject
    public GenerateFakeUserIdInteractorImpl() {
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        final Callback requestCallback = callback;
        final String userId = UUID.randomUUID().toString();
        mainThread.post(() -> requestCallback.onSuccess(userId));
    }
}
