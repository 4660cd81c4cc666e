/*
 * Loads one gamification mission by id from the local Realm datasource and reports it, mapped to
 * GamificationProgress, to an ApiCallback. It then reports again on every change to that mission.
 * load stores the id and callback, then a helper thread sends an empty message to a Handler built
 * without a Looper argument. That Handler binds to the looper of the thread that called load, so
 * run executes on that thread. run detaches any earlier listener, looks up the mission, and either
 * reports an error or attaches a new listener and delivers the current state.
 */
package com.evsavel.app.features.gamification;
import io.realm.RealmChangeListener;

import android.os.Handler;
import android.os.Message;

import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import unnamed.ApiCallback;

public class GetMissionImpl implements Interactor, GetMission {

    private GamificationMissionRealmModel model;
    private GamificationRealmDatasource repository;
    private Mapper<GamificationProgress, GamificationMissionRealmModel> mapper;

    private ApiCallback<GamificationProgress> callback;
    private String missionId;

    private RealmChangeListener<GamificationMissionRealmModel> listener;

    @Inject
    public GetMissionImpl(
            GamificationRealmDatasource repository,
            Mapper<GamificationProgress, GamificationMissionRealmModel> mapper) {

        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public void load(String missionId, ApiCallback<GamificationProgress> callback) {

        this.missionId = missionId;

        this.callback = callback;

        // The no-argument Handler binds to the calling thread's Looper and fails on a thread
        // without one, so load must be called from a Looper thread such as the main thread.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                run();
            }
        };

        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    @Override
    public void run() {
        if (model != null && listener != null) {
            model.removeChangeListener(listener);
            // The listener is cleared so that, if the new lookup finds nothing, no stale listener
            // remains referenced.
            listener = null;
        }
        model = repository.findMissionById(missionId);

        // A missing mission gets onError(28) and no listener, so later changes are not watched
        // until load is called again.
        if (model == null){
            callback.onError(28);
        } else {
            // The lambda parameter shadows the field and is the changed object Realm passes in,
            // which is mapped afresh on each change.
            listener = model -> callback.onSuccess(mapper.map(model));

            model.addChangeListener(listener);

            // The current state is delivered right away, since the listener only reports later
            // changes.
            callback.onSuccess(mapper.map(model));
        }
    }
}
