/*
 * Deletes a stored poi on a background thread. deleteStoredPoi copies the datasource and executor
 * into a new instance that holds the poi id, then queues that instance. run passes the id to the
 * Realm datasource, with no result or callback.
 */
package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import javax.inject.Inject;

import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.ThreadExecutor;

public class DeleteStoredPoiImpl implements Interactor, DeleteStoredPoi {
    @Inject
    PoisRealmDatasource datasource;
    @Inject
    ThreadExecutor executor;

    private String poiId;

    @Inject
    public DeleteStoredPoiImpl() {
    }

    @Override
    public void deleteStoredPoi(String poiId) {
        // Each call builds its own task, so queued deletions never share a poiId.
        DeleteStoredPoiImpl task = new DeleteStoredPoiImpl();
        task.datasource = datasource;
        task.executor = executor;
        task.poiId = poiId;
        executor.execute(task);
    }

    @Override
    public void run() {
        // Uses the poiId given to the deleteStoredPoi call that queued this task.
        datasource.deletePoi(poiId);
    }
}
