package com.evsavel.app.features.accounts;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

import unnamed.RequestException;

/**
 * Once a user logs in, tells the API that the anonymous user this device had (the stored
 * "fake_user_id") is that user from now on. Answers on the main thread.
 */
public class SetRealUserInteractor implements Interactor {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject UsersApiDatasource usersApiDatasource;
    @Inject SharedPreferenceManager sharedPreferenceManager;

    private String userId;
    private Callback callback;

    @Inject
    public SetRealUserInteractor() {
    }

    public void execute(String userId, Callback callback) {
        this.userId = userId;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        final Callback requestCallback = callback;
        try {
            usersApiDatasource.setRealUser(sharedPreferenceManager.getString("fake_user_id", ""), userId);
            mainThread.post(requestCallback::onSuccess);
        } catch (RequestException e) {
            e.printStackTrace();
            mainThread.post(requestCallback::onError);
        }
    }
}
