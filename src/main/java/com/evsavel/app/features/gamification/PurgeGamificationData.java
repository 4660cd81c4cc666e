/*
 * Clears every stored gamification mission off the calling thread, then tells the caller it is
 * done. schedule keeps the callback in a field and hands this object to the ThreadExecutor, whose
 * thread later calls run.
 */
package com.evsavel.app.features.gamification;

import javax.inject.Inject;

import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import unnamed.ApiCallback;

public class PurgeGamificationData implements Interactor {
    private ThreadExecutor dispatcher;
    private ApiCallback callback;
    private GamificationRealmDatasource store;


    @Inject
    public PurgeGamificationData(ThreadExecutor dispatcher, GamificationRealmDatasource store) {
        this.dispatcher = dispatcher;
        this.store = store;
    }


    public void schedule(ApiCallback callback) {
        this.callback = callback;
        dispatcher.execute(this);
    }


    @Override
    public void run() {
        store.clearMissions();
        // onFinnish is called directly on the executor's thread once clearMissions returns; it is
        // not posted to another thread.
        callback.onFinnish();

    }
}
