/*
 * Posts to /notifications/update_badge and reports whether the server answered with status "ok".
 */
package com.evsavel.app.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiNotificationsUpdateBadge extends WsProxy {

	private Context mContext;

	public ApiNotificationsUpdateBadge(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public Boolean getData(String[] params, Boolean from_cache) {

		// Stays false for an empty reply, a non-ok status, or unparseable JSON, because the
		// JSONException is swallowed.
		Boolean result = false;
		
		String request = api_domain+"/notifications/update_badge";
		String out = post(this.mContext, request, params, from_cache);
		
		if (!out.equals("")){
			
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");
				if (response.getString("status").equals("ok")){
					result = true;
				}
			
			} catch (JSONException e) {}
		}
				
		// Clears the stored context after the single request.
		this.mContext = null;
	
        return result;
	}	
}
