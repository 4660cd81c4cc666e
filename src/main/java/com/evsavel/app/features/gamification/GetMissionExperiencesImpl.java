/*
 * Watches the local Realm query of POI experiences for a mission and sends each change, mapped, to
 * a CollectionCallback. load stores the mission id and callback. A helper thread then sends an
 * empty message to a Handler bound to the main looper, so run executes on the main thread, where
 * the query and its change listener are created. run itself delivers nothing. Results reach the
 * callback only through the change listener. Each run detaches the previous listener before
 * querying again, so only the latest load keeps reporting.
 */
package com.evsavel.app.features.gamification;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import unnamed.CollectionCallback;

public class GetMissionExperiencesImpl implements Interactor, GetMissionExperiences {

    private GamificationRealmDatasource repository;
    private Mapper mapper;

    private CollectionCallback callback;
    private String missionId;
    private RealmResults<MissionPoiExperienceRealmModel> results;
    private RealmChangeListener<RealmResults<MissionPoiExperienceRealmModel>> listener;

    @Inject
    public GetMissionExperiencesImpl(
            GamificationRealmDatasource repository,
            Mapper mapper) {

        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public void load(String missionId, CollectionCallback callback) {
        this.missionId = missionId;
        this.callback = callback;

        // Because the Handler is bound to the main looper, handleMessage and therefore run execute
        // on the main thread, whichever thread called load.
        Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                run();
            }
        };

        // The thread only sends the message and returns. The query happens later, on the main
        // thread, after load has returned.
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    @Override
    public void run() {
        // On the first run neither field is set yet, so both are checked before removing.
        if (results != null && listener != null) {
            results.removeChangeListener(listener);
        }
        results = repository.queryPoiExperiences(missionId);

        listener = new RealmChangeListener<RealmResults<MissionPoiExperienceRealmModel>>() {
            @Override
            public void onChange(RealmResults<MissionPoiExperienceRealmModel> element) {
                // The mapper's output is cast to a raw Collection before it is handed to the
                // callback.
                callback.onSuccess((java.util.Collection) mapper.map(element));
            }
        };

        results.addChangeListener(listener);
    }
}
