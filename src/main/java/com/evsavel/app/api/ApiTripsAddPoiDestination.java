/*
 * Adds an item to a trip list through /trips/add_<type>. addToList does the work, while getData
 * returns false and sends nothing.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiTripsAddPoiDestination extends WsProxy {

	private Context mContext;

	public ApiTripsAddPoiDestination(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Always false; no request is made.
	 */
	public Boolean getData(String[] params, Boolean from_cache) {	

		return false;
	}

	/**
	 * The type forms the endpoint path; for example, type "poi" posts to /trips/add_poi, always
	 * live with caching off.
	 */
	public Boolean addToList(String[] params, String type) {

		String request = api_domain + "/trips/add_" + type;
		
		String out = post(mContext, request, params, false);

		if (!out.equals("")) {

			return Utilities.isJsonOK(out);

		} else

			mContext = null;

		return false;
	}

}
