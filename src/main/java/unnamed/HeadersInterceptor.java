package unnamed;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.utilities.SntpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs a G2 request: adds the real payload, lang, public_key and timestamp to its query, and the
 * signature of the signature params (with lang, public_key and timestamp after them, as G1 signs)
 * as its x-evsavel-auth header.
 */
public final class HeadersInterceptor implements Interceptor {
    private final Signature signature;
    private final Context context;
    private final HashMap<String, String> realPayload;
    private final String[] signatureParams;

    public HeadersInterceptor(Signature signature, Context context, HashMap<String, String> realPayload,
                              String[] signatureParams) {
        this.signature = signature;
        this.context = context;
        this.realPayload = realPayload;
        this.signatureParams = signatureParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String timestamp = String.valueOf(SntpClient.getCurrentTimeStamp(context));
        ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
        for (String param : signatureParams) {
            int equals = param.indexOf('=');
            if (equals > 0) {
                postParams.add(new BasicNameValuePair(param.substring(0, equals), param.substring(equals + 1)));
            }
        }
        postParams.add(new BasicNameValuePair("lang", context.getString(R.string.lang_iso)));
        postParams.add(new BasicNameValuePair("public_key", context.getString(R.string.api_public_key)));
        postParams.add(new BasicNameValuePair("timestamp", timestamp));

        HttpUrl.Builder url = chain.request().url().newBuilder();
        for (Map.Entry<String, String> entry : realPayload.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        url.addQueryParameter("lang", context.getString(R.string.lang_iso));
        url.addQueryParameter("public_key", context.getString(R.string.api_public_key));
        url.addQueryParameter("timestamp", timestamp);
        Request request = chain.request().newBuilder()
                .url(url.build())
                .header("x-evsavel-auth", signature.buildSignature(postParams, timestamp))
                .build();
        return chain.proceed(request);
    }
}
