/*
 * Asks /pois/create_draft to create a POI draft and returns the new draft id. getData returns it
 * as a string and getDraftId as an int. Both send the same request and read data.id when the
 * status is "ok". The context is not cleared, so both methods can be called on one instance.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisCreateDraft extends WsProxy {

	private Context mContext;

	public ApiPoisCreateDraft(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public String getData(String[] params, Boolean from_cache) {		
		
		// An empty string means no draft id was obtained, whether from an empty reply, a non-ok
		// status, or a JSON error.
		String draft_id = "";
		
		String request = api_domain+"/pois/create_draft";
		String out = post(this.mContext, request, params, from_cache);
		
		if (!out.equals("")){
			
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");
			
				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					draft_id = Utilities.getJsonValue(data, "id");
					Utilities.log("DRAFT "+draft_id);
				}
			
			} catch (JSONException e) {
				
			}
		}
				
		
        return draft_id;
	}
	
	/**
	 * Always bypasses the cache by passing false to post, and returns 0 when no id could be read.
	 */
	public int getDraftId(String[] params) {		
		
		int draft_id = 0;
		
		String request = api_domain+"/pois/create_draft";
		String out = post(this.mContext, request, params, false);
		
		if (!out.equals("")){
			
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");
			
				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					draft_id = Utilities.getJsonIntValue(data, "id");
				}
			
			} catch (JSONException e) {
				
			}
		}
	
        return draft_id;
	}	
}
