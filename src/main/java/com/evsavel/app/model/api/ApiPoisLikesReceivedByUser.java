/*
 * Queries two likes endpoints, /pois/likes_by_user and /pois/likes_received_by_user, and both
 * return LikesReceivedByUser. getData is a stub that returns null, so callers use the two named
 * methods. Both methods pass false as the cache flag to WsProxy.getPostStream, whatever their own
 * from_cache says. A stream result is parsed and handed to cacheData; a String result is parsed as
 * cached JSON.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.LikesReceivedByUser;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiPoisLikesReceivedByUser extends WsProxy{
    private Context mContext;
	
	public ApiPoisLikesReceivedByUser(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * Always returns null; the named methods below do the work.
	 */
	@Override
	public Object getData(String[] params, Boolean from_cache) {
		return null;
	}
	
	public LikesReceivedByUser getLikesContributedByUser(String[] params, Boolean from_cache) {
		String request = api_domain + "/pois/likes_by_user";
		LikesReceivedByUser result = new LikesReceivedByUser();
		Gson gson = new Gson();
		
		try{
			// false is passed regardless of from_cache.
			Object out = getPostStream (mContext, request, params, false);
			
			if (out instanceof InputStream){
				Reader reader = new InputStreamReader((InputStream) out );
				
				try {
					result = gson.fromJson(reader, LikesReceivedByUser.class);
				} finally {
					reader.close();
				}
				cacheData (mContext, request, params, gson.toJson(result));
				
				result.fromCache = false;
			} else {
			    Utilities.log("GsonReader from String Cache");
			    result = gson.fromJson((String) out, LikesReceivedByUser.class);
			    result.fromCache = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Same flow as getLikesContributedByUser, against the received-likes endpoint.
	 */
	public LikesReceivedByUser getLikesReceivedByUser(String[] params, Boolean from_cache) {
		String request = api_domain + "/pois/likes_received_by_user";
		LikesReceivedByUser result = new LikesReceivedByUser();
		Gson gson = new Gson();
		
		try{
			Object out = getPostStream (mContext, request, params, false);
			
			if (out instanceof InputStream){
				Reader reader = new InputStreamReader((InputStream) out );
				
				try {
					result = gson.fromJson(reader, LikesReceivedByUser.class);
				} finally {
					reader.close();
				}
				cacheData (mContext, request, params, gson.toJson(result));
				
				result.fromCache = false;
			} else {
			    Utilities.log("GsonReader from String Cache");
			    result = gson.fromJson((String) out, LikesReceivedByUser.class);
			    result.fromCache = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}
}
