/*
 * Sends a poi rating for the stored user on a background thread. rate copies the injected
 * dependencies, the poi id and the rating into a new instance and queues it. run reads the stored
 * user id, converts it to a long, and calls the API. There is no callback; an AccountException is
 * only printed.
 */
package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import javax.inject.Inject;

import unnamed.AccountException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.ThreadExecutor;

public class RatingPoiImpl implements Interactor, RatingPoi {
    @Inject
    ThreadExecutor threadExecutor;
    @Inject
    PoisApiDatasource apiDatasource;
    @Inject
    UserAccountsRepository repository;

    private long poiId;
    private long rating;

    @Override
    public void rate(long rating, long poiId) {
        // A fresh task per call keeps the poiId and rating of concurrent calls apart.
        RatingPoiImpl task = new RatingPoiImpl();
        task.threadExecutor = threadExecutor;
        task.apiDatasource = apiDatasource;
        task.repository = repository;
        task.poiId = poiId;
        task.rating = rating;
        threadExecutor.execute(task);
    }

    @Override
    public void run() {
        try {
            String currentUserId = repository.getStoredUser().user.id;
            // Long.valueOf throws NumberFormatException for a non-numeric id, and that exception
            // is not caught here.
            apiDatasource.ratingPoi(poiId, Long.valueOf(currentUserId), rating);
        } catch (AccountException e) {
            e.printStackTrace();
        }
    }
}
