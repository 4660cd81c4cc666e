/*
 * Fetches an activity stream from one of two endpoints and parses its JSON with Gson.
 * WsProxy.getPostStream yields either a live InputStream or a cached String. A live stream is
 * parsed, stored again through cacheData and flagged fromCache=false; a String is parsed and
 * flagged fromCache=true.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiFriendsActivityStream extends WsProxy{
	/**
	 * Starts as the friends feed; the constructor switches it to the single-user feed.
	 */
	private String api_call = "/users/friends_activity_stream";
    private Context mContext;
	
	public ApiFriendsActivityStream(Context context, Boolean public_profile) {
		super(context);
		this.mContext = context;
        // public_profile is unboxed here, so a null Boolean throws.
        if (public_profile) api_call = "/users/user_activity_stream";
	}
	@Override
	public UsersFriendsActivityStream getData(String[] params, Boolean from_cache) {
		try {
			String request = api_domain + api_call;
			UsersFriendsActivityStream result = new UsersFriendsActivityStream();
			Gson gson = new Gson();
			
			try{
				Object out = getPostStream (mContext, request, params, from_cache);
	
				if (out instanceof InputStream){				
					Reader reader = new InputStreamReader((InputStream)out);
					try {
				        result = gson.fromJson(reader, UsersFriendsActivityStream.class);
					} finally {
						reader.close();
					}
			        cacheData (mContext, request, params, gson.toJson(result));
					result.fromCache = false;
					Utilities.log("GsonReader live");
				} else {
					// A null String skips parsing and leaves the empty result created above.
					if ((String) out != null){
				        Utilities.log("GsonReader from String Cache "+(String)out);
				        result = gson.fromJson((String) out, UsersFriendsActivityStream.class);
						result.fromCache = true;
					} else {
						Utilities.log("GsonReader from String Cache NULL!!");
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
			
			
			return result;
	    } catch (OutOfMemoryError e){
			e.printStackTrace();
			return new UsersFriendsActivityStream();
	    }
	}
}
