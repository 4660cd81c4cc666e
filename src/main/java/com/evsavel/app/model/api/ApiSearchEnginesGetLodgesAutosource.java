/*
 * Fetches lodge autosource data through WsProxy.getPostStream, passing from_cache on. A live
 * InputStream is parsed with Gson, stored through cacheData and flagged fromCache=false. A String
 * result is parsed as cached JSON and flagged fromCache=true.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.GetLodgesAutosource;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiSearchEnginesGetLodgesAutosource extends WsProxy{
    private Context mContext;
	
	public ApiSearchEnginesGetLodgesAutosource(Context context) {
		super(context);
		this.mContext = context;
	}
	
	
	@Override
	public GetLodgesAutosource getData(String[] params, Boolean from_cache) {
	    GetLodgesAutosource result = new GetLodgesAutosource();
		Gson gson = new Gson();
		String request = api_domain + "/searchengines/get_lodges_autosource";
		
		try{
			Object out = getPostStream (mContext, request, params, from_cache);

			if (out instanceof InputStream){
				Utilities.log("GsonReader from InputStream");
				Reader reader = new InputStreamReader((InputStream) out );
				
				try {
					result = gson.fromJson(reader, GetLodgesAutosource.class);
				} finally {
					reader.close();
				}
				cacheData (mContext, request, params, gson.toJson(result));
				
				result.fromCache = false;
			} else {
			    Utilities.log("GsonReader from String Cache");
			    result = gson.fromJson((String) out, GetLodgesAutosource.class);
			    result.fromCache = true;
			}
		} catch (Exception e){
			
		}
		// The context is cleared after the first call, so each instance serves a single getData
		// call; a second call would pass null to getPostStream.
		mContext = null;
		return result;
	}

}
