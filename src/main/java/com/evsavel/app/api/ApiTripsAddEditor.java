/*
 * Groups three trip write calls, /store/add_sell, /trips/add_user and /trips/add_editor, that post
 * params and return whether Utilities.isJsonOK accepts the reply. All three share one context
 * field and clear it only when the reply is empty.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiTripsAddEditor extends WsProxy {
	
	private Context mContext;
	
	public ApiTripsAddEditor(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * An empty reply returns false and nulls the context, so any later call on this instance
	 * passes null to post; a non-empty reply keeps the context.
	 */
	public Boolean addSell(String[] params, Boolean from_cache) {

		String request = api_domain + "/store/add_sell";		
		String out = post(mContext, request, params, from_cache);
		
		if(!out.equals("")) {
			return Utilities.isJsonOK(out);
		}
		else mContext = null;
		
		return false;
	}

	public Boolean addUser(String[] params, Boolean from_cache) {

		String request = api_domain + "/trips/add_user";		
		String out = post(mContext, request, params, from_cache);
		
		if(!out.equals("")) {
			return Utilities.isJsonOK(out);
		}
		else mContext = null;
		
		return false;
	}

	public Boolean getData(String[] params, Boolean from_cache) {

		String request = api_domain + "/trips/add_editor";		
		String out = post(mContext, request, params, from_cache);
		
		if(!out.equals("")) {
			return Utilities.isJsonOK(out);
		}
		else mContext = null;
		
		return false;
	}

}
