/*
 * Sends a batch of tracking stats to /stats/track_batch and returns whether Utilities.isJsonOK
 * accepts the reply; the context is set to null after the post.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

public class ApiStatsTrackBatch extends WsProxy {
	
	private Context mContext;
	
	public ApiStatsTrackBatch(Context context) {
		super(context);
		mContext = context;
	}

	public Boolean getData(String[] params, Boolean from_cache) {

		String request = api_domain + "/stats/track_batch";
				
		String out = post(mContext, request, params, from_cache);
		
		mContext = null;
		
		return Utilities.isJsonOK(out);
		
	}

}
