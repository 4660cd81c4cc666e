package unnamed;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.model.apiresults.ApiBaseResponse;
import com.evsavel.app.requests.CustomRequestInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class RetrofitBuilder {
	private final hta.a retrofitBuilder;
	private final Context context;
	private final Signature signature;

	@Inject
	public RetrofitBuilder(hta.a retrofitBuilder,
			@Named(value = "ApplicationContext") Context context,
			Signature signature) {
		super();
		this.retrofitBuilder = retrofitBuilder;
		this.context = context;
		this.signature = signature;
	}

	/**
	 * Builds a client carrying HeadersInterceptor, which receives the signature, the real payload
	 * and the signature params, and targets the main API base URL.
	 */
	public final hta build(HashMap<String, String> realPayload,
			String[] signatureParams) {
		// A new client builder on every call keeps one build's interceptors out of the next.
		hoi.a clientBuilder = new hoi.a();
		clientBuilder.a(new HeadersInterceptor(signature, context,
						realPayload, signatureParams))
				.a(new DefaultHeadersInterceptor())
				.b(30L, TimeUnit.SECONDS)
				.a(30L, TimeUnit.SECONDS);

		String baseUrl = context.getString(R.string.api_base_url);
		hta retrofit = retrofitBuilder.a(clientBuilder.a())
				.a(baseUrl)
				.a();

		return retrofit;
	}

	public final hta buildV1(String[] params) {
		hoi.a clientBuilder = new hoi.a();

		// Converts the raw params into the post params that CustomRequestInterceptor sends.
		ArrayList postParams = ApiBaseResponse.getPostParams(context, params, 1);

		// Set to BODY level so full request and response bodies pass through this interceptor.
		hqu loggingInterceptor = new hqu();
		loggingInterceptor.a(hqu.a.BODY);

		hoi.a configuredBuilder = clientBuilder.b(true).a(true);
		configuredBuilder.a(new CustomRequestInterceptor(context, postParams))
				.a(loggingInterceptor)
				.a(new DefaultHeadersInterceptor())
				.b(30L, TimeUnit.SECONDS)
				.a(30L, TimeUnit.SECONDS);

		// Unlike build, this variant targets the v1 base URL and uses CustomRequestInterceptor
		// instead of HeadersInterceptor.
		String baseUrl = context.getString(R.string.api_base_url_v1);
		hta retrofit = retrofitBuilder.a(clientBuilder.a())
				.a(baseUrl)
				.a();

		return retrofit;
	}
}
