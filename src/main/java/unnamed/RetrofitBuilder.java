/*
 * Assembles Retrofit instances on top of one injected Retrofit.Builder, each with its own OkHttp
 * client. build creates a client with signature-based headers and then default headers, and points
 * it at the v2 base URL. buildV1 turns the params into POST parameters for a custom request
 * interceptor, adds logging, enables redirects and uses the v1 base URL. Both use 30-second read
 * and connect timeouts.
 */
package unnamed;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.evsavel.app.R;
import com.evsavel.app.model.api.response.ApiBaseResponse;
import com.evsavel.app.requests.CustomRequestInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class RetrofitBuilder {
	/**
	 * Shared by every call, so each build call sets this builder's client and base URL again
	 * before building.
	 */
	private final Retrofit.Builder retrofitBuilder;
	private final Context context;
	private final Signature signature;

	@Inject
	public RetrofitBuilder(Retrofit.Builder retrofitBuilder,
			@Named(value = "ApplicationContext") Context context,
			Signature signature) {
		super();
		this.retrofitBuilder = retrofitBuilder;
		this.context = context;
		this.signature = signature;
	}

	public final Retrofit build(HashMap<String, String> realPayload,
			String[] signatureParams) {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		// OkHttp runs application interceptors in the order they are added, so HeadersInterceptor
		// sees the request before DefaultHeadersInterceptor does.
		clientBuilder.addInterceptor(new HeadersInterceptor(signature, context,
						realPayload, signatureParams))
				.addInterceptor(new DefaultHeadersInterceptor())
				.readTimeout(30L, TimeUnit.SECONDS)
				.connectTimeout(30L, TimeUnit.SECONDS);

		String baseUrl = context.getString(R.string.api_base_url);
		Retrofit retrofit = retrofitBuilder.client(clientBuilder.build())
				.baseUrl(baseUrl)
				.build();

		return retrofit;
	}

	public final Retrofit buildV1(String[] params) {
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

		// The raw params are converted once here and then handed to CustomRequestInterceptor,
		// which uses them on every request through this client.
		ArrayList postParams = ApiBaseResponse.getPostParams(context, params);

		// Set to BODY level only in debuggable builds; otherwise nothing is logged.
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
				? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

		// OkHttpClient.Builder setters return the same builder, so configuredBuilder and
		// clientBuilder are one object and the interceptors below reach clientBuilder.build().
		OkHttpClient.Builder configuredBuilder = clientBuilder.followSslRedirects(true).followRedirects(true);
		configuredBuilder.addInterceptor(new CustomRequestInterceptor(context, postParams))
				.addInterceptor(loggingInterceptor)
				.addInterceptor(new DefaultHeadersInterceptor())
				.readTimeout(30L, TimeUnit.SECONDS)
				.connectTimeout(30L, TimeUnit.SECONDS);

		String baseUrl = context.getString(R.string.api_base_url_v1);
		Retrofit retrofit = retrofitBuilder.client(clientBuilder.build())
				.baseUrl(baseUrl)
				.build();

		return retrofit;
	}
}
