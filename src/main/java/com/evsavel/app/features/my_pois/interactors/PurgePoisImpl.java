package com.evsavel.app.features.my_pois.interactors;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.model.apirequests.FeaturedFlagParams;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.utilities.StringUtils;
import com.google.gson.JsonObject;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import retrofit.http.GET;
import unnamed.ApiCallback;

/**
 * Asks the server whether the places stored on the device must be purged: the "PurgePois" featured
 * flag (its value's "purge"), for the app's language. A flag the server lacks answers its error.
 */
public class PurgePoisImpl implements PurgePois {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;

    @Inject
    public PurgePoisImpl(@Named("ApplicationContext") Context context, ThreadExecutor executor,
            MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void requestFlag(final ApiCallback<Boolean> callback) {
        FeaturedFlagParams featuredFlagParams = new FeaturedFlagParams();
        featuredFlagParams.flagName = "PurgePois";
        featuredFlagParams.filterParams = new FeaturedFlagParams.FilterParam();
        featuredFlagParams.filterParams.env = "prod";
        featuredFlagParams.filterParams.lang = context.getString(R.string.app_language);
        final String[] params = {"payload=" + StringUtils.toJson(featuredFlagParams)};
        executor.execute(() -> {
            try {
                JsonObject value = RetrofitUtils.createAdapterForApiV2(context, params)
                        .create(FlagController.class).getFlag();
                final boolean purge = value.has("purge") && value.get("purge").getAsBoolean();
                mainThread.post(() -> callback.onSuccess(purge));
            } catch (RetrofitError e) {
                final int code = e.getResponse() == null ? 0 : e.getResponse().getStatus();
                mainThread.post(() -> callback.onError(code));
            }
        });
    }

    interface FlagController {

        @GET("/mobile/get_featured_flag")
        JsonObject getFlag();
    }
}
