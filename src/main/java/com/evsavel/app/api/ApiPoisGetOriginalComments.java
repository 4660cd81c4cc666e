/*
 * Fetches POI comments from /pois/get_comments_lang_free, where data is a plain array, and keeps
 * the id, title and content of each comment. It uses the same cache-then-network pattern as the
 * other comment loader: a cache miss triggers a network post, and only replies requested from the
 * network are cached.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.model.FullComment;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisGetOriginalComments extends WsProxy {
	
	private Context mContext;

	public ApiPoisGetOriginalComments(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public ArrayList<FullComment> getData(String[] params, Boolean from_cache) {
		
		String request = api_domain+"/pois/get_comments_lang_free";
		String out = post(this.mContext, request, params, from_cache);
		
		ArrayList<FullComment> comments = new ArrayList<FullComment>();
		
		// When the cache holds nothing, a network request is made with false. The later cacheData
		// check still sees the caller's true flag, so this reply is not stored.
		if (from_cache && out.equals("")){
			out = post(this.mContext, request, params, false);			
		}
		
		if (!out.equals("")){
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");

				if (response.getString("status").equals("ok")){
					if (!from_cache){
						cacheData(this.mContext, request, params, out);
					}
				

					JSONArray data = response.getJSONArray("data");

					for (int j = 0; j < data.length(); j++) {
						JSONObject commentObject = (JSONObject) data.get(j);
	
						// An entry is kept only if its Comment object has id, title and content;
						// no user fields are filled.
						if (commentObject.getJSONObject("Comment") != null 
		             			&& commentObject.getJSONObject("Comment").has("id")
		             			&& commentObject.getJSONObject("Comment").has("title")
		             			&& commentObject.getJSONObject("Comment").has("content")){
							FullComment com = new FullComment();
							com.COMMENT.ID = Integer.parseInt(Utilities.getJsonValue(commentObject.getJSONObject("Comment") , "id"));
							com.COMMENT.CONTENT = Utilities.getJsonValue(commentObject.getJSONObject("Comment") , "content");
							com.COMMENT.TITLE = Utilities.getJsonValue(commentObject.getJSONObject("Comment") , "title");
							
							comments.add(com);
						}
					}
				}
			} catch (JSONException e) {
				// A JSONException ends parsing; the entries accepted before it remain in the list.
				e.printStackTrace();
			}
		}
		
		this.mContext = null;
	
        return comments;
	}
	
}
