/*
 * Sends delete requests for parts of a trip: a POI through delete_poi or a destination through
 * delete_destination. Each reports whether the server reply passes Utilities.isJsonOK. getData
 * makes no request and returns false, so callers use the two named methods.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiTripsDeleteElement extends WsProxy
{
	private Context mContext;

	public ApiTripsDeleteElement(Context context){
		super(context);
		mContext = context;
	}
	
	public Boolean getData( String[] params, Boolean from_cache )
	{
		return false;
	}
	

	public Boolean deletePoi( String[] params )
	{
		String requesturl = api_domain +"/trips/delete_poi";
		// Passes false as the from_cache flag, so a deletion is sent to the server rather than
		// answered from a stored reply.
		String out = post(mContext, requesturl, params, false );
		Boolean ok = false;
		
		Utilities.log("DELETEPOI out " + out);
		// An empty reply skips parsing and leaves ok false; the log lines record the raw reply and
		// the parsed verdict.
		if ( !out.equals("") ){
			Utilities.log("DELETEPOI out return "+Utilities.isJsonOK(out));
			ok = Utilities.isJsonOK(out);
		}
		
		return ok;
	}

	public Boolean deleteDestination( String[] params )
	{
		
		String requesturl = api_domain +"/trips/delete_destination";
		String out = post(mContext, requesturl, params, false );
		Boolean ok = false;
		
		if ( !out.equals("") ){
			ok = Utilities.isJsonOK(out);
		}
		
		return ok;
	}
	
}
