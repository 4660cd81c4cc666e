/*
 * Posts trip-creation parameters to the trips create_trip endpoint and returns the new trip's id
 * from the response "data" field. It returns an empty string when the reply is empty, cannot be
 * parsed or has a status other than "ok".
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

import org.json.JSONObject;

public class ApiTripsCreateTrip extends WsProxy
{
	private Context mContext;

	public ApiTripsCreateTrip(Context context){
		super(context);
		mContext = context;
	}
	
	public String getData( String[] params, Boolean from_cache ){

		String trip_id="";
		String requesturl = api_domain +"/trips/create_trip";
		String out = post(mContext, requesturl, params, from_cache );
		if ( !out.equals("") ){
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				if ( response.getString("status").equals("ok") ){
					trip_id = Utilities.getJsonValue(response, "data");
				}
			} catch (Exception e) {
			}
		}
		// Drops the context reference after the one request, so a later getData call on this
		// instance would hand post a null context.
		mContext=null;
		
		return trip_id;
	}
}
