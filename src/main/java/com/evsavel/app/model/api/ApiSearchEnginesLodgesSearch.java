/*
 * Starts a lodge search and returns only the session id from the response. Only a live InputStream
 * is parsed; for any other result the default GetLodgesSid is read instead. Any exception,
 * including a missing value along the response.data.sid path, leaves the empty string.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.GetLodgesSid;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiSearchEnginesLodgesSearch extends WsProxy {
    private Context mContext;
	
	public ApiSearchEnginesLodgesSearch(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public String getData(String[] params, Boolean from_cache) {
	    GetLodgesSid result = new GetLodgesSid();
		Gson gson = new Gson();
		String request = api_domain + "/searchengines/lodges_search";
		String sid = "";
		
		try{
			Object out = getPostStream (mContext, request, params, from_cache);

			if (out instanceof InputStream){
				Utilities.log("GsonReader from InputStream");
				Reader reader = new InputStreamReader((InputStream) out );
				try {
					result = gson.fromJson(reader, GetLodgesSid.class);
					result.fromCache = false;
				} finally {
					reader.close();
				}
			}
			// The context is cleared even when no stream arrived, so the instance is good for one
			// call.
			mContext = null;
			
			// A null response or data throws here, and the silent catch returns "".
			sid = result.response.data.sid;
		} catch (Exception e){
			
		}
		return sid;
	}
}
