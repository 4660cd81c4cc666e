package unnamed;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import javax.inject.Inject;

public class GamificationFlagsTask implements Interactor {

    /**
     * backgroundExecutor holds the MainThread and receives every callback; uiExecutor holds the
     * ThreadExecutor.
     */
    private MainThread backgroundExecutor;
    private ThreadExecutor uiExecutor;
    private GamificationRepository2 repository;

    private String userToken;
    private ApiCallback<GamificationFeatureFlagModel> callback;

    @Inject
    public GamificationFlagsTask(
            MainThread backgroundExecutor,
            ThreadExecutor uiExecutor,
            GamificationRepository2 repository) {

        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.repository = repository;
    }

    @Override
    public void run() {
        try {
            // userToken is passed as the missionId argument of fetchFeatureFlags.
            notifySuccess(repository.fetchFeatureFlags(userToken));
        } catch (RepositoryException e) {
            ErrorLogger.log(e);
            notifyError();
        }
    }

    private void notifySuccess(GamificationFeatureFlagModel result) {
        backgroundExecutor.post(() -> {
            callback.onSuccess(result);
        });
    }

    private void notifyError() {
        // Every failure is reported with code 1.
        backgroundExecutor.post(() -> callback.onError(1));
    }
}
