/*
 * Resolves the city around a place, stores a mission for it when there is none, and reports the
 * mission summary back on the main thread. requestCityMission records its arguments in fields and
 * queues this object on the ThreadExecutor, and run reads them later on the worker thread. The API
 * datasource supplies the radius setting, the city and the feature flags. The Realm datasource
 * owns mission storage, and results or errors reach the caller through the MainThread poster.
 * Because the arguments live in fields, a new request made before run starts replaces the pending
 * place, locale and callback.
 */
package com.evsavel.app.features.gamification;

import com.google.gson.Gson;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.model.apiresults.gamification.GamificationCity;

import javax.inject.Inject;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import unnamed.ApiCallback;
import unnamed.ApiCallbacks;
import unnamed.CityMission;
import unnamed.ConnectionException;
import unnamed.ErrorLogger;

public class SaveMissionByLocationImpl implements Interactor, SaveMissionByLocation {
    private ApiCallback<CityMission> callback;
    private GamificationApiDatasource featureFlags;
    private GamificationRealmDatasource missionStore;
    private final MainThread dataSource;
    private final ThreadExecutor dispatcher;
    private String locale;
    private String placeId;


    @Inject public SaveMissionByLocationImpl(ThreadExecutor dispatcher, MainThread dataSource, GamificationApiDatasource featureFlags, GamificationRealmDatasource missionStore) {
        this.dispatcher = dispatcher;
        this.dataSource = dataSource;
        this.featureFlags = featureFlags;
        this.missionStore = missionStore;
    }


    @Override
    public void requestCityMission(String placeId, String locale, ApiCallback<CityMission> callback){
        this.placeId = placeId;
        this.locale = locale;
        this.callback = callback;
        dispatcher.execute(this);
    }


    @Override public void run() {
        try {
            // The radius comes from remote configuration and has to be fetched first, because the
            // city lookup takes it as an argument.
            String radius = featureFlags.getRadiusConfig().radius;

            GamificationCity city = featureFlags.getCity(placeId, locale, radius);
            String cityId = String.valueOf(city.city.id);
            GamificationFeatureFlagModel flags = featureFlags.getFeatureFlags();

            // A mission is created and reported only for a city that has none stored; when
            // hasMission is true, run ends without calling the callback.
            if(!missionStore.hasMission(cityId)){
                // The mission is keyed by the city id as text and typed "city". It stores the city
                // name, the picture hashcode, the flags and the city mission's detail description.
                missionStore.createMissionIfAbsent(cityId, "city", city.city.name, city.picture.hashcode, flags, flags.cityMission.descriptionDetail, new ApiCallback() {
                    @Override public void onSuccess(Object t) {
                        handleSaved((Boolean) t);
                    }


                    // The created flag from onSuccess is not read here; the summary is reloaded
                    // from the store by city id either way.
                    public void handleSaved(Boolean created) {
                        GamificationProgress data = missionStore.getMissionSummary(cityId);

                        // A fresh Gson serializes the same flags object fetched in run onto the
                        // summary, so the flags travel with it.
                        data.setFeatureFlagsJson((new Gson()).toJson(flags));

                        // The same summary object fills both the mission-info slot and the flags
                        // slot of the CityMission.
                        notifyMissionReady(data, data, "GamificationMillestone", city.picture.hashcode);
                    }


                    @Override public void onError(int code) {
                        ApiCallbacks.defaultOnError(this, code);
                    }


                    @Override public void onFinnish() {
                        ApiCallbacks.defaultOnFinnish(this);

                    }
                });
            }
        } catch (ConnectionException e) {
            ErrorLogger.log(e);
            // A connection failure is logged and reported as error code 1 on the main thread.
            dataSource.post(() -> callback.onError(1));
        }

    }


    private void notifyMissionReady(GamificationProgress missionId, GamificationProgress flags, String name, String hashcode) {
        // When no callback is set, nothing is posted.
        if (callback != null) {
            dataSource.post(() -> callback.onSuccess(new CityMission(name, missionId, flags, hashcode)));
        }
    }
}
