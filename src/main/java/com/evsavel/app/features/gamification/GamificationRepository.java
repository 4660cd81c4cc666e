/*
 * Gamification feature flags are read from the remote datasource and written to the local one
 * under a mission id before being returned, with connection failures reported as repository
 * errors.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import javax.inject.Inject;

import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import unnamed.ConnectionException;
import unnamed.RepositoryException;

public class GamificationRepository extends BaseRepository {

    private GamificationApiDatasource remote;

    private GamificationRealmDatasource local;

    /**
     * Both datasources are supplied by dependency injection and held in fields for use by
     * fetchFeatureFlags.
     */
    @Inject
    public GamificationRepository(
            GamificationApiDatasource remote,
            GamificationRealmDatasource local) {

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

            // Runs before the return, so a caller only receives flags after the local write has
            // completed.
            local.updateMissionInfo(result, missionId);


            return result;
        } catch (ConnectionException e) {
            throw new RepositoryException();
        }
    }
}
