/*
 * Posts edited trip fields to trips edit_trip and returns true only when a non-empty reply passes
 * Utilities.isJsonOK. The parameters and the raw reply are written to the log.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiTripsEditTrip extends WsProxy
{
	private Context mContext;

	public ApiTripsEditTrip(Context context){
		super(context);
		mContext = context;
	}
	
	public Boolean getData( String[] params, Boolean from_cache )
	{
		String requesturl = api_domain +"/trips/edit_trip";
		
		String out = post(mContext, requesturl, params, from_cache );
		
		mContext=null;
		
		Utilities.log("OutSaveTrip"+implodeParams(mContext, params));
		Utilities.log("OutSaveTrip"+out);
		
		// An empty reply gives false without calling isJsonOK.
		return ( !out.equals("") ) ? Utilities.isJsonOK(out) : false;
	}
}
