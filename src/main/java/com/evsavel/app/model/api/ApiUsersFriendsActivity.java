/*
 * Fetches friends' activity from /users/friends_activity through WsProxy.getPostStream, passing
 * from_cache on. A live InputStream is parsed with Gson, stored through cacheData and flagged
 * fromCache=false. A String result is parsed as cached JSON and flagged fromCache=true.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.api.WsProxy;
import com.evsavel.app.model.api.response.UsersUsersActivity;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiUsersFriendsActivity extends WsProxy{
	private Context mContext;
	public ApiUsersFriendsActivity(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public UsersUsersActivity getData(String[] params, Boolean from_cache) {
		UsersUsersActivity result = new UsersUsersActivity();
		Gson gson = new Gson();
		String request = api_domain + "/users/friends_activity";

		try{
			Object out = getPostStream (mContext, request, params, from_cache);
			
			if (out instanceof InputStream){
				Utilities.log("GsonReader from InputStream");
				Reader reader = new InputStreamReader((InputStream) out );
				
				try {
					result = gson.fromJson(reader, UsersUsersActivity.class);
				} finally {
					reader.close();
				}
				cacheData (mContext, request, params, gson.toJson(result));
				
				result.fromCache = false;
			} else {
			    Utilities.log("GsonReader from String Cache");
			    result = gson.fromJson((String) out, UsersUsersActivity.class);
			    result.fromCache = true;
			}
		} catch (Exception e) {

		}
		// The context is cleared after use, so each instance serves one getData call only.
		mContext = null;
		return result;
	}

}
