package com.evsavel.app.requests;

import android.content.Context;

import com.evsavel.app.model.api.response.ApiBaseResponse;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a G2 request to the v1 API as G1 does: a POST of the params (lang, public_key and
 * timestamp included) signed over its path in the x-evsavel-auth header.
 */
public class CustomRequestInterceptor implements Interceptor {
    private final Context context;
    private final ArrayList<NameValuePair> postParams;

    public CustomRequestInterceptor(Context context, ArrayList<NameValuePair> postParams) {
        this.context = context;
        this.postParams = postParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (NameValuePair param : postParams) {
            body.add(param.getName(), param.getValue());
        }
        Request original = chain.request();
        String path = original.url().encodedPath();
        Request request = original.newBuilder()
                .post(body.build())
                .header("x-evsavel-auth", ApiBaseResponse.getSignature(context, path, postParams))
                .build();
        return chain.proceed(request);
    }
}
