/*
 * Refreshes the local city missions from the server. execute queues this object on the
 * ThreadExecutor, so run does the work on that executor's thread: it reads the user id from the
 * session, then fetches the cities with pictures and the gamification feature flags from the
 * remote datasource. It hands both results, plus the localized highest-mission name, to the Realm
 * datasource. If either remote call throws ConnectionException, the error is logged and the local
 * sync is skipped, so local data stays as it was.
 */
package com.evsavel.app.features.gamification;
import com.evsavel.app.R;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.utils.AndroidResourcesUtils;
import unnamed.CityPictureResponse;
import unnamed.ConnectionException;
import unnamed.ErrorLogger;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * execute runs the sync on the executor thread.
 */
public class GetAllTravelsCitiesImpl implements Interactor, GetAllTravelsCities {

    private final ThreadExecutor executor;
    private GamificationApiDatasource remote;
    private final GamificationRealmDatasource local;
    private UserAccountsRepository session;
    private AndroidResourcesUtils strings;

    @Inject
    public GetAllTravelsCitiesImpl(ThreadExecutor executor, GamificationApiDatasource remote, GamificationRealmDatasource local,
                                UserAccountsRepository session, AndroidResourcesUtils strings) {
        this.executor = executor;
        this.remote = remote;
        this.local = local;
        this.session = session;
        this.strings = strings;
    }

    @Override
    public void execute() {
        executor.execute(this);
    }

    @Override
    public void run() {
        // The session's user id is the token for the cities request; the feature-flag request
        // takes no token.
        String travelsToken = session.getUserId();
        try {
            ArrayList<CityPictureResponse> citiesWithPictures = remote.getCitiesWithPictures(travelsToken);
            GamificationFeatureFlagModel model = remote.getFeatureFlags();
            // This is reached only when both remote calls return without exception, so a partial
            // fetch never reaches local storage.
            local.syncCityMissions(citiesWithPictures, model, strings.getString(R.string.gamification_highest_mission_name));
        } catch (ConnectionException e) {
            ErrorLogger.log(e);
        }
    }
}
