/*
 * Posts to users delete_from_inbox and returns whether a non-empty reply passes
 * Utilities.isJsonOK; an empty reply gives false.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiUsersDeleteFromInbox extends WsProxy
{

	private Context mContext;

	public ApiUsersDeleteFromInbox(Context context){
		super(context);
		mContext = context;
	}
	
	public Boolean getData( String[] params, Boolean from_cache )
	{
		Boolean ok = false;
		
		String requesturl = api_domain + "/users/delete_from_inbox";
		String out = post(mContext, requesturl, params, from_cache );

		// The context is dropped right after the request, so a second call on this instance would
		// give post a null context.
		mContext=null;
		
		if ( !out.equals("") ){
			ok = Utilities.isJsonOK( out );
		}
		
		return ok;
	}
}
