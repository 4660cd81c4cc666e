/*
 * Loads a POI's comments from /pois/get_comments and converts each one into a FullComment carrying
 * the comment id and content plus the user's id, name and avatar. When from_cache is true a cached
 * reply is tried first, with a network call as fallback. Successful replies are written back with
 * cacheData when from_cache is false.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.model.FullComment;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisGetComments extends WsProxy {
	
	private Context mContext;

	public ApiPoisGetComments(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public ArrayList<FullComment> getData(String[] params, Boolean from_cache) {
		
		ArrayList<FullComment> comments = new ArrayList<FullComment>();
		
		String request = api_domain+"/pois/get_comments";
		
		String out = post(this.mContext, request, params, from_cache);
		
		// Nothing cached: fall back to a network request
		if (from_cache && out.equals("")){
			out = post(this.mContext, request, params, false);
		}
		
		if (!out.equals("")){
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");

				if (response.getString("status").equals("ok")){
					
					// Only replies requested with from_cache false are stored. After a cache miss
					// falls back to the network, from_cache is still true, so that reply is not
					// cached.
					if (!from_cache){
						cacheData(this.mContext, request, params, out);
					}
					
					JSONObject data = response.getJSONObject("data");
					
					if (data.has("Comments")){
						
						for (int j = 0; j < data.getJSONArray("Comments").length(); j++) {
							JSONObject co = data.getJSONArray("Comments").getJSONObject(j);
							if (co.has("Comment")) {
								// Comments whose content is empty are skipped.
								if (!Utilities.getJsonValue(co.getJSONObject("Comment"), "content").equals("")){
									FullComment com = new FullComment();

									// getJSONObject throws when an entry lacks a User object,
									// which ends the loop; comments collected before that entry
									// are still returned.
									com.USER.ID = Utilities.getJsonValue(co.getJSONObject("User"), "id");
									com.COMMENT.ID = Integer.parseInt(Utilities.getJsonValue(co.getJSONObject("Comment"), "id"));
									com.COMMENT.CONTENT = Utilities.getJsonValue(co.getJSONObject("Comment"), "content");
									com.USER.NAME = Utilities.getJsonValue(co.getJSONObject("User"), "name");
									com.USER.AVATAR = Utilities.getJsonValue(co.getJSONObject("User"), "avatar");

									comments.add(com);
								}

							}
						}
					}
	            }
			
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Clears the context after use, so this instance should not be reused for another getData
		// call.
		this.mContext = null;
	
        return comments;
	}	
}
