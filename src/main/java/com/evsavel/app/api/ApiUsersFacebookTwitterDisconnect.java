/*
 * Unlinks Twitter, Facebook or Google by posting to the matching users disconnect endpoint and
 * returning Utilities.isJsonOK on the reply. getData makes no request and always returns true.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiUsersFacebookTwitterDisconnect extends WsProxy
{
	private Context mContext;

	public ApiUsersFacebookTwitterDisconnect(Context context){
		super(context);
		mContext = context;
	}
	
	public Boolean getData( String[] params, Boolean from_cache )
	{
		return true;
	}

	public Boolean twitterDisconnect( String[] params, Boolean from_cache )
	{
		String requesturl = api_domain +"/users/twitter_disconnect";

		String out = post(mContext, requesturl, params, from_cache );
		
		// The reply goes to isJsonOK even when it is empty, so how that method treats "" decides
		// the result here and in the two methods below.
		return Utilities.isJsonOK(out);
	}

	public Boolean facebookDisconnect( String[] params, Boolean from_cache )
	{
		String requesturl = api_domain +"/users/facebook_disconnect";

		String out = post(mContext, requesturl, params, from_cache );
		
		return Utilities.isJsonOK(out);
	}

	public Boolean googleDisconnect( String[] params, Boolean from_cache )
	{
		String requesturl = api_domain +"/users/google_disconnect";

		String out = post(mContext, requesturl, params, from_cache );
		
		return Utilities.isJsonOK(out);
	}

}
