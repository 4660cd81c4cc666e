package com.evsavel.app.data.contest.api;

import android.content.Context;

import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.requests.RetrofitUtils;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;

/**
 * The running contest as the API serves it; null when none runs or no answer came (GetContestInfo
 * then falls back to the saved one).
 */
public final class ContestApiDatasource {

    private final Context context;

    @Inject
    public ContestApiDatasource(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public final ContestApiModel getContestFromApi() {
        try {
            return RetrofitUtils.createAdapterForApiV2(context, new String[] {"type=info"})
                    .create(ContestApiController.class)
                    .getContestInfo();
        } catch (RetrofitError e) {
            return null;
        }
    }
}
