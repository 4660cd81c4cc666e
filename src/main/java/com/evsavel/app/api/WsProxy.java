package com.evsavel.app.api;

import android.content.Context;

import com.adobe.xmp.impl.Base64;
import com.google.gson.Gson;
import com.evsavel.app.Evsavel;
import com.evsavel.app.R;
import com.evsavel.app.core.Database;
import com.evsavel.app.model.WebCheckStatus;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.SntpClient;
import com.evsavel.app.utilities.Utilities;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import oauth.signpost.OAuth;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base class of Webservice system.
 */
public abstract class WsProxy {

	/**
	 * Set only when the constructor gets a non-null Context. Otherwise it is null, and URLs built
	 * from it start with "null".
	 */
	protected String api_domain;
	private Database dbHelper;

	public static WebCheckStatus checkIfEvsavelIsDown() {
		final Gson gson = new Gson();
		final Reader in = new InputStreamReader(Protocol.GetInputStream("http://status.example/status.json?no_cache=" + Utilities.now()));
		try {
			WebCheckStatus status = gson.fromJson(in, WebCheckStatus.class);
			return status;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the cache key from the url and its params.
	 *
	 * @param web_url   The request url
	 * @param key       Array of params
	 * @return The MD5 of url and params, for use as key
	 */
	private static String generateCacheKey(String web_url, String[] key) {
		// Params are joined with no separator, so {"a=1","b"} and {"a=1b"} give the same key.
		String md5_params = web_url;
		for (int i = 0; i < key.length; i++) {
			md5_params = md5_params + key[i];
		}
		Utilities.log("WSCACHE key " + md5_params);
		return Utilities.md5(md5_params);
	}

	/**
	 * Gets the language of the app
	 *
	 * @return string
	 */
	public static String getLangIso(Context mContext) {
		return mContext.getString(R.string.lang_iso);
	}

	/**
	 * Make an array of strings param=value to a list of NameValuePair
	 *
	 * @param params
	 *            Params to sign and post
	 * @return ArrayList
	 */
	public static ArrayList<NameValuePair> getPostParams(Context mContext,
			String[] params) {
		ArrayList<NameValuePair> post_params = new ArrayList<NameValuePair>(
				params.length);
		for (int i = 0; i < params.length; i++) {
			// The split only yields the name. The value is the whole entry with "name=" removed,
			// so "q=a=b" gives q -> "a=b". A lone "flag" gives flag -> "", and entries with a
			// blank name are dropped.
			String[] tmp = params[i].split("=");
			if (tmp[0].trim().length() > 0) {
				if (tmp.length > 1) {
					post_params.add(new BasicNameValuePair(tmp[0], params[i]
							.substring(tmp[0].length() + 1)));
				} else {
					post_params.add(new BasicNameValuePair(tmp[0], ""));
				}
			}
		}
		// lang, public_key and timestamp always follow the caller's params, and getSignature signs
		// in this list order.
		post_params.add(new BasicNameValuePair("lang", mContext
				.getString(R.string.lang_iso)));
		post_params.add(new BasicNameValuePair("public_key", mContext
				.getString(R.string.api_public_key)));


		long timeNTP=SntpClient.getCurrentTimeStamp(mContext);
		Utilities.log("NTP time "+"1376469652 "+timeNTP);

		// A clock value under this threshold counts as a failed lookup, and the device clock is
		// used instead.
		if(timeNTP < 1376469652){
			Utilities.log("NTP fail. Get mobile time ");
			timeNTP= Utilities.getTimestamp();
		}

		post_params.add(new BasicNameValuePair("timestamp",""+timeNTP));


		return post_params;
	}

	/**
	 * Computes the signature of a call
	 *
	 * @param post_params
	 *            The parameters of the call
	 * @param requestURI
	 *            The requested uri
	 * @return The signature
	 */
	public static String getSignature(final Context mContext,
			final String requestURI, final ArrayList<NameValuePair> post_params) {
		String signaturePhrase;
		// Builds "POST <uri>\n?name=value&...&private_key=<key>". Only values are percent-encoded,
		// not names.
		signaturePhrase = "POST " + requestURI + "\n?";
		for (NameValuePair param : post_params) {
			signaturePhrase = signaturePhrase + param.getName() + "="
					+ OAuth.percentEncode(param.getValue()) + "&";
		}
		signaturePhrase = signaturePhrase
				+ "private_key="
				+ mContext.getString(R.string.private_api_key);
		String signature = "";

		// If computeSignature throws, the empty string is still Base64-encoded and returned.
		try {
			signature = Utilities.computeSignature(signaturePhrase, "android");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		return Base64.encode(signature);
	}

	/**
	 * Joins the 'data' array into one string.
	 *
	 * @param data
	 *            Data
	 * @return A string with params like param1&param2&param3&
	 */
	public static String implodeParams(Context mContext, String[] data) {
		// Every element gets a trailing "&", so {"a=1","b=2"} gives "a=1&b=2&" and null gives "".
		String out = "";
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				out += data[i] + "&";
			}
		}
		return out;
	}

	public WsProxy(final Context mContext) {
		if (mContext != null) {
			// Debug builds use debug_api_domain. post and getPostStream choose the domain the same
			// way so they can strip it from the signed URI.
			api_domain = (Evsavel.isDebugBuild(mContext).booleanValue() ? mContext
					.getString(R.string.debug_api_domain) : mContext
					.getString(R.string.api_domain));
		}
	}

	/**
	 * Replaces the row for this key by deleting, then inserting with the date as yyyy-MM-dd. Any
	 * failure, OutOfMemoryError included, is only logged.
	 */
	public void cacheData(final Context mContext, final String web_url,
			final String[] key, final String data) {
		try {
			final Date date = Calendar.getInstance().getTime();
			final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			final String today = formatter.format(date);

			dbHelper = Database.getInstance(mContext);

			final String key_to_use = generateCacheKey(web_url, key);
			String first = "DELETE FROM ws_proxy_cache WHERE key='"
					+ key_to_use + "'";

			dbHelper.execSQL(first);
			dbHelper.execSQL("INSERT OR IGNORE INTO ws_proxy_cache (`key`,`data`,`date`) VALUES ("
					+ Database.escape(key_to_use)
					+ ","
					+ Database.escape(data)
					+ ","
					+ Database.escape(today)
					+ ")");

			Utilities.log("Insert into WsCacheSystem");
		} catch (OutOfMemoryError oome) {
			Utilities.log("WsCacheSystem OOM");
		} catch (Exception e) {
			Utilities.log("WsCacheSystem Exception");
		}
	}

	private String getFromDatabase(final Context mContext,
			final String web_url, final String[] params) {
		// Returns "" when the Context is null; otherwise whatever the database holds for the key.
		String out = "";
		if (mContext != null) {
			dbHelper = Database.getInstance(mContext);
			out = dbHelper
					.getWsProxyDatabase(generateCacheKey(web_url, params));
		}
		return out;
	}

	/**
	 * Simple wrap for retrieve some data from the API
	 *
	 * @param post_stream_request_name
	 *            The request url
	 * @param data_raw_params
	 *            Data
	 * @param from_cache
	 *            Get data from cache system
	 * @return The cached string, or the response of the post
	 */
	public Object getPostStream(final Context mContext,
			final String post_stream_request_name,
			final String[] data_raw_params, final Boolean from_cache) {
		String cached = "";
		Object out = cached;
		// The cache is read when requested or when offline. The network is used only if that read
		// gave "" and a connection exists, so an empty cache falls back to the network here.
		if ((mContext != null && from_cache == true)
				|| !Network.haveInternetConnection(mContext)) {
			cached = getFromDatabase(mContext, post_stream_request_name,
					data_raw_params);
			out = cached;
		}

		if (cached.length() == 0 && Network.haveInternetConnection(mContext)) {
			final ArrayList<NameValuePair> post_params = getPostParams(
					mContext, data_raw_params);

			String domain = "";
			if (Evsavel.isDebugBuild(mContext)) {
				domain = mContext.getString(R.string.debug_api_domain);
			} else {
				domain = mContext.getString(R.string.api_domain);
			}

			// The signed URI is the URL without the domain, e.g. "<domain>/users/get_user" becomes
			// "/users/get_user".
			final String signature = getSignature(mContext,
					post_stream_request_name.replace(domain, "").trim(),
					post_params);
			// Passes false as the last argument where post passes true, and returns the result
			// uncast as an Object.
			out = Protocol.Post(mContext,
					post_stream_request_name, post_params, "x-evsavel-auth",
					signature, false);

		}

		return out;
	}

	/**
	 * Simple wrap for retrieve some data from the API
	 *
	 * @param mContext
	 *            ApplicationContext
	 * @param post_request_name
	 *            The request url
	 * @param data_raw_params
	 *            Data
	 * @param from_cache
	 *            Get data from cache system
	 * @return A string, a JSON for example
	 */
	public String post(final Context mContext,
			final String post_request_name, final String[] data_raw_params,
			final Boolean from_cache) {
		String out = "";

		// Unlike getPostStream, a cache miss returns "" with no network fallback. A null
		// from_cache throws NullPointerException on unboxing when the Context is non-null.
		if ((mContext != null && from_cache == true)
				|| !Network.haveInternetConnection(mContext)) {
			out = getFromDatabase(mContext, post_request_name, data_raw_params);
		} else {
			final ArrayList<NameValuePair> post_params = getPostParams(
					mContext, data_raw_params);

			String domain = "";
			if (Evsavel.isDebugBuild(mContext)) {
				domain = mContext.getString(R.string.debug_api_domain);
			} else {
				domain = mContext.getString(R.string.api_domain);
			}

			final String signature = getSignature(mContext,
					post_request_name.replace(domain, "").trim(), post_params);
			// The cast relies on Protocol.Post returning a String when its last argument is true.
			out = (String) Protocol.Post(mContext, post_request_name,
					post_params, "x-evsavel-auth", signature, true);

		}
		return out;
	}

	public void startDatabase(final Context mContext) {
		dbHelper = Database.getInstance(mContext);
	}



	public abstract Object getData(String[] params, Boolean from_cache);
}
