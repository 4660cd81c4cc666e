package com.evsavel.app.datasources.gamification;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.model.apiresults.gamification.GamificationCity;
import com.evsavel.app.model.apiresults.gamification.RadiusConfig;
import com.evsavel.app.model.apirequests.FeaturedFlagParams;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.utilities.StringUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.CityPictureResponse;
import unnamed.ConnectionException;

/**
 * The missions' remote data: the "GAMIFICATION" flag (the missions' texts), the
 * "GAMIFICATION_RADIUS" flag, the city of a place and the cities where a user has places. A failed
 * call is a ConnectionException.
 */
public class GamificationApiDatasource {

    private final Context context;
    private final ConnectionException connectionException;

    @Inject
    public GamificationApiDatasource(@Named("ApplicationContext") Context context,
                                     ConnectionException connectionException) {
        this.context = context;
        this.connectionException = connectionException;
    }

    public GamificationFeatureFlagModel getFeatureFlags() throws ConnectionException {
        try {
            return controller(flag("GAMIFICATION")).getFeatureFlags();
        } catch (RetrofitError e) {
            throw connectionException.fromRetrofitError(e);
        }
    }

    public RadiusConfig getRadiusConfig() throws ConnectionException {
        try {
            return controller(flag("GAMIFICATION_RADIUS")).getRadiusConfig();
        } catch (RetrofitError e) {
            throw connectionException.fromRetrofitError(e);
        }
    }

    public GamificationCity getCity(String placeId, String locale, String radius) throws ConnectionException {
        try {
            return controller(new String[] {"poi_id=" + placeId, "lang=" + locale, "radius=" + radius}).getCity();
        } catch (RetrofitError e) {
            throw connectionException.fromRetrofitError(e);
        }
    }

    public ArrayList<CityPictureResponse> getCitiesWithPictures(String userId) throws ConnectionException {
        try {
            return controller(new String[] {"user_id=" + userId}).getCitiesWithPictures();
        } catch (RetrofitError e) {
            throw connectionException.fromRetrofitError(e);
        }
    }

    private String[] flag(String flagName) {
        FeaturedFlagParams featuredFlagParams = new FeaturedFlagParams();
        featuredFlagParams.flagName = flagName;
        featuredFlagParams.filterParams = new FeaturedFlagParams.FilterParam();
        featuredFlagParams.filterParams.env = "prod";
        featuredFlagParams.filterParams.lang = context.getString(R.string.app_language);
        return new String[] {"payload=" + StringUtils.toJson(featuredFlagParams)};
    }

    private GamificationController controller(String[] params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(GamificationController.class);
    }
}
