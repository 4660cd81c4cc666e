/*
 * Fetches the user's alerts from /web/get_user_alerts through WsProxy.getPostStream, parses the
 * stream with Gson and stores the JSON through cacheData. Unlike the other endpoint classes, any
 * failure returns null rather than an empty object, so callers must check for null.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.WebGetUserAlerts;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiWebGetUserAlerts extends WsProxy{
    private Context mContext;
	
	public ApiWebGetUserAlerts(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public WebGetUserAlerts getData(String[] params, Boolean from_cache) {
		String request = api_domain + "/web/get_user_alerts";
		WebGetUserAlerts result = new WebGetUserAlerts();
		Gson gson = new Gson();
		
		try{
			
			Object out = getPostStream (mContext, request, params, from_cache);
			
			// The result is always cast to a stream, so a String result raises ClassCastException
			// and the method returns null.
			Reader reader = new InputStreamReader((InputStream)out );
		
			try {
				result = gson.fromJson(reader, WebGetUserAlerts.class);
			} finally {
				reader.close();
			}
			// Every successful parse is cached, whatever from_cache was.
			cacheData (mContext, request, params, gson.toJson(result));
			
			result.fromCache = false;
		} catch (Exception e){
			e.printStackTrace();
			// null is the failure signal for this endpoint.
			result = null;
		}

		return result;
	}
}
