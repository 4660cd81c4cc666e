/*
 * Posts a report about a point of interest to /pois/report_poi and returns whether
 * Utilities.isJsonOK accepts the reply; the context is dropped after the single post.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiPoisReportPoi extends WsProxy {
	
	private Context mContext;
	
	public ApiPoisReportPoi(Context context) {
		super(context);
		mContext = context;		
	}

	public Boolean getData(String[] params, Boolean from_cache) {
		
		String request = api_domain + "/pois/report_poi";
		
		String out = post(mContext, request, params, from_cache);	
		
		mContext = null;
		
		return Utilities.isJsonOK(out);		
	}

}
