/*
 * Fetches the user's trips through ApiBase.getPostStream and parses them with Gson, with no cache
 * read or write. fromCache and protectedCache are accepted but ignored.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.model.api.response.GetUserTrips;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiTripsGetUserTrips extends ApiBase{
	private Context mContext;
	
	public ApiTripsGetUserTrips(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public GetUserTrips getData(String[] params, Boolean fromCache, int protectedCache) {
		String request = api_domain + "/trips/get_user_trips";

		GetUserTrips result = new GetUserTrips();
		Gson gson = new Gson();

		try{
		    Object out = getPostStream (mContext, request, params);
			
			// The result is always cast to a stream. The empty String returned offline raises
			// ClassCastException, which the silent catch absorbs, and the empty GetUserTrips is
			// returned.
			Reader reader = new InputStreamReader((InputStream)out );

			try {
				result = gson.fromJson(reader, GetUserTrips.class);
			} finally {
				((InputStream)out).close();
			}
		} catch (Exception e) {

		}

		return result;
	}
}
