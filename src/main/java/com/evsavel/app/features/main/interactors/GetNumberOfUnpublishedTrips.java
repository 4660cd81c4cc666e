package com.evsavel.app.features.main.interactors;

import unnamed.RequestCallback;

/**
 * Counts the trips found on the device that are not published yet.
 */
public interface GetNumberOfUnpublishedTrips {
    void execute(RequestCallback<Integer> callback);
}
