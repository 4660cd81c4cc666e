/*
 * Asks the v2 API whether a banner is available, using the same featured-flag request shape as the
 * awards source but a different flag name. The filter carries the prod environment and the app's
 * language. It is sent as one "payload=" JSON parameter, and BannerController's call builds the
 * result from the response.
 */
package com.evsavel.app.data.banner.api;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.data.banner.api.BannerController;
import com.evsavel.app.data.banner.model.BannerInfo;
import com.evsavel.app.model.apirequests.FeaturedFlagParams;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.utilities.StringUtils;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.ApiException;
import unnamed.ConnectionException;

public final class BannerApiDatasource {

    private final Context context;
    private final ConnectionException connectionException;

    @Inject
    public BannerApiDatasource(@Named(value = "ApplicationContext") Context context,
                               ConnectionException connectionException) {
        this.context = context;
        this.connectionException = connectionException;
    }

    /**
     * Declares ApiException for callers, while a Retrofit failure is rethrown in whatever form
     * ConnectionException.fromRetrofitError produces.
     */
    public final BannerInfo getBanner() throws ApiException {
        FeaturedFlagParams featuredFlagParams = new FeaturedFlagParams();
        featuredFlagParams.flagName = "IntrusiveBanner";
        featuredFlagParams.filterParams = new FeaturedFlagParams.FilterParam();
        featuredFlagParams.filterParams.env = "prod";
        featuredFlagParams.filterParams.lang = context.getString(R.string.app_language);

        // The single string becomes the parameter list that RetrofitUtils uses when it builds the
        // adapter.
        final String[] params = {"payload=" + StringUtils.toJson(featuredFlagParams)};

        try {
            return RetrofitUtils.createAdapterForApiV2(context, params)
                    .create(BannerController.class)
                    .getBannerAvailability();
        } catch (RetrofitError e) {
            // The original RetrofitError is handed over for conversion and not rethrown as is.
            throw connectionException.fromRetrofitError(e);
        }
    }
}
