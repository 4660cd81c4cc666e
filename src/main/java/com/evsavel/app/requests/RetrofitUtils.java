package com.evsavel.app.requests;

import android.content.Context;

import com.evsavel.app.R;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Builds the Retrofit adapters of the G2 controllers. Each request carries the given "key=value"
 * params as its query, so one adapter serves one call.
 */
public final class RetrofitUtils {

    private RetrofitUtils() {
    }

    public static RestAdapter createAdapterForApiV1(Context context, String[] params) {
        return createAdapter(context.getString(R.string.api_base_url_v1), params);
    }

    /**
     * As above, for the site of one language: it travels as the "lang" param. The flag is
     * passed as false by the one caller and not used.
     */
    public static RestAdapter createAdapterForApiV1(Context context, String[] params, String language, boolean flag) {
        String[] all = java.util.Arrays.copyOf(params, params.length + 1);
        all[params.length] = "lang=" + language;
        return createAdapterForApiV1(context, all);
    }

    public static RestAdapter createAdapterForApiV2(Context context, String[] params) {
        return createAdapter(context.getString(R.string.api_base_url), params);
    }

    private static RestAdapter createAdapter(String endpoint, final String[] params) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override public void intercept(RequestFacade request) {
                        for (String param : params) {
                            int equals = param.indexOf('=');
                            if (equals > 0) {
                                request.addQueryParam(param.substring(0, equals), param.substring(equals + 1));
                            }
                        }
                    }
                })
                .build();
    }
}
