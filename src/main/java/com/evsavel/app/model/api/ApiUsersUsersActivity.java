/*
 * Fetches one user's activity from /users/user_activity, either live (parsed, stored through
 * cacheData, fromCache=false) or as cached JSON from WsProxy.getPostStream (fromCache=true). It
 * then removes the entries whose Poi is null, whichever source was used. Any exception ends
 * processing silently and returns what has been built so far.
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

public class ApiUsersUsersActivity extends WsProxy{
	private Context mContext;
	public ApiUsersUsersActivity(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public UsersUsersActivity getData(String[] params, Boolean from_cache) {
		UsersUsersActivity result = new UsersUsersActivity();
		Gson gson = new Gson();
		String request = api_domain + "/users/user_activity";
		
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
			
			// drop activity entries that have no POI
			for(int i=0; i<result.response.data.size(); i++){
				// After a removal, i-- makes the loop recheck the same index. For example,
				// removing index 2 moves old index 3 into slot 2, which is checked next.
				if (result.response.data.get(i).Poi == null){
					result.response.data.remove(i);
					i--;
				}
			}
		} catch (Exception e) {

		}
		// The context is cleared after use, so each instance serves one getData call only.
		mContext = null;
		return result;
	}


}
