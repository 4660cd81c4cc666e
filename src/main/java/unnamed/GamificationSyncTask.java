package unnamed;
import com.evsavel.app.R;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * schedule runs the sync on the executor thread.
 */
public class GamificationSyncTask implements Interactor, GetAllTravelsCities {

    private final ThreadExecutor executor;
    private GamificationApiDatasource remote;
    private final GamificationRepository local;
    private UserAccountsRepository session;
    private AndroidResourcesUtils strings;

    @Inject
    public GamificationSyncTask(ThreadExecutor executor, GamificationApiDatasource remote, GamificationRepository local,
                                UserAccountsRepository session, AndroidResourcesUtils strings) {
        this.executor = executor;
        this.remote = remote;
        this.local = local;
        this.session = session;
        this.strings = strings;
    }

    @Override
    public void schedule() {
        executor.execute(this);
    }

    /**
     * The session's user id is sent as the token. Both remote calls must succeed before anything
     * is written locally. A ConnectionException from either call is logged, and the sync is
     * skipped.
     */
    @Override
    public void run() {
        String travelsToken = session.getUserId();
        try {
            ArrayList<CityPictureResponse> citiesWithPictures = remote.getCitiesWithPictures(travelsToken);
            GamificationFeatureFlagModel model = remote.getFeatureFlags();
            local.syncCityMissions(citiesWithPictures, model, strings.getString(R.string.genericError));
        } catch (ConnectionException e) {
            ErrorLogger.log(e);
        }
    }
}
