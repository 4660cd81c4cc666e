/*
 * Fetches the gamification feature flags for a user token away from the caller's thread and
 * reports the outcome to an ApiCallback. execute stores the token and callback in fields, then
 * queues this object on the ThreadExecutor held in uiExecutor. run reads whatever those fields
 * hold when it starts. Both the success and the error result are posted through the MainThread
 * held in backgroundExecutor.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import javax.inject.Inject;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.ApiCallback;
import unnamed.ErrorLogger;
import unnamed.RepositoryException;

public class GetGamificationFeatureParamsImpl implements Interactor {

    /**
     * This MainThread is used only through post, for delivering callback results.
     */
    private MainThread backgroundExecutor;
    private ThreadExecutor uiExecutor;
    private GamificationRepository repository;

    private String userToken;
    private ApiCallback<GamificationFeatureFlagModel> callback;

    @Inject
    public GetGamificationFeatureParamsImpl(
            MainThread backgroundExecutor,
            ThreadExecutor uiExecutor,
            GamificationRepository repository) {

        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.repository = repository;
    }

    public void execute(String userToken, ApiCallback<GamificationFeatureFlagModel> callback) {
        this.userToken = userToken;
        this.callback = callback;
        // Passes this object, so run executes on the ThreadExecutor after the fields above are
        // set.
        uiExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            notifySuccess(repository.fetchFeatureFlags(userToken));
        } catch (RepositoryException e) {
            ErrorLogger.log(e);
            // A RepositoryException is logged first, and then onError(1) is posted to the
            // callback.
            notifyError();
        }
    }

    private void notifySuccess(GamificationFeatureFlagModel result) {
        backgroundExecutor.post(() -> {
            callback.onSuccess(result);
        });
    }

    private void notifyError() {
        backgroundExecutor.post(() -> callback.onError(1));
    }
}
