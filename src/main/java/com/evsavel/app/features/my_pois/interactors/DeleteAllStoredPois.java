package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import javax.inject.Inject;

/**
 * Deletes every stored poi on the executor thread (after a change of language, so that they are
 * loaded again in the new one). There is no callback.
 */
public class DeleteAllStoredPois implements Interactor {
    @Inject
    PoisRealmDatasource datasource;
    @Inject
    ThreadExecutor executor;

    @Inject
    public DeleteAllStoredPois() {
    }

    public void execute() {
        executor.execute(this);
    }

    @Override
    public void run() {
        datasource.deleteAllStoredPoi();
    }
}
