package com.evsavel.app.data.lists;

import android.content.Context;

import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.requests.ApiRequestsV2;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ApiRequestException;

/**
 * The lists calls of the API that G2's destination layer makes.
 */
public class ListsApiDatasource {
    private final Context context;

    @Inject
    public ListsApiDatasource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    /**
     * Saves the destination (its id and level: "c", "z", "p") as a list of the user's, with its
     * places; the list it was saved as before is kept.
     */
    public GetListResult saveDestinationAsList(String destinationId, String level, String userId)
            throws ApiRequestException {
        return ApiRequestsV2.saveDestinationAsList(context, destinationId, level, userId);
    }
}
