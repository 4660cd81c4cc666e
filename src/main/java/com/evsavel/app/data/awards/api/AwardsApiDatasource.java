/*
 * Requests the awards data for missions from the v2 API. getMissionsAwards fills a
 * FeaturedFlagParams with the flag name, the prod environment and the app's language string
 * resource, then serialises it to JSON. That JSON goes to RetrofitUtils as one parameter, and the
 * adapter it builds exposes AwardsController for the call. The injected context supplies both the
 * language and the adapter setup.
 */
package com.evsavel.app.data.awards.api;

import com.evsavel.app.utilities.StringUtils;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.data.awards.api.AwardsController;
import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.model.apirequests.FeaturedFlagParams;
import com.evsavel.app.requests.RetrofitUtils;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.ApiException;
import unnamed.ConnectionException;

public final class AwardsApiDatasource {

    private final Context context;
    private final ConnectionException connectionException;

    @Inject
    public AwardsApiDatasource(@Named(value = "ApplicationContext") Context context,
                               ConnectionException connectionException) {
        this.context = context;
        this.connectionException = connectionException;
    }

    public final AwardsApiModel getMissionsAwards() {
        FeaturedFlagParams featuredFlagParams = new FeaturedFlagParams();
        // The flag name picks which featured-flag data the backend returns; the banner source uses
        // the same request shape with another name.
        featuredFlagParams.flagName = "GRATIFICATIONS";
        featuredFlagParams.filterParams = new FeaturedFlagParams.FilterParam();
        featuredFlagParams.filterParams.env = "prod";
        featuredFlagParams.filterParams.lang = context.getString(R.string.app_language);

        // The whole filter object travels as a single parameter string, "payload=" followed by its
        // JSON, inside a one-element array.
        final String[] params = {"payload=" + StringUtils.toJson(featuredFlagParams)};

        try {
            return RetrofitUtils.createAdapterForApiV2(context, params)
                    .create(AwardsController.class)
                    .getMissionsAwards();
        } catch (RetrofitError e) {
            // Retrofit failures are converted through ConnectionException, so callers see
            // ConnectionException rather than the raw RetrofitError.
            throw connectionException.fromRetrofitError(e);
        }
    }
}
