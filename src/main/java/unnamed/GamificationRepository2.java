package unnamed;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import javax.inject.Inject;

public class GamificationRepository2 extends BaseRepository {

    private GamificationApiDatasource remote;

    private GamificationRepository local;

    @Inject
    public GamificationRepository2(
            GamificationApiDatasource remote,
            GamificationRepository local) {

        this.remote = remote;
        this.local = local;
    }

    /**
     * Fetches the flags remotely and stores them locally under missionId before returning them. A
     * ConnectionException becomes a RepositoryException without its cause, and nothing is stored.
     */
    public GamificationFeatureFlagModel fetchFeatureFlags(String missionId) throws RepositoryException {
        try {
            GamificationFeatureFlagModel result = remote.getFeatureFlags();

            local.updateMissionInfo(result, missionId);


            return result;
        } catch (ConnectionException e) {
            throw new RepositoryException();
        }
    }
}
