/*
 * Requests a translation of one comment from /pois/translate_comment and returns it as a
 * FullComment, with the caller's array_position parameter copied into POSITON.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.model.FullComment;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisGetTranslateComment extends WsProxy {

	private Context mContext;
	
	public ApiPoisGetTranslateComment(Context context) {
		super(context);
		mContext = context;
	}
	
	@Override
	public FullComment getData(String[] params, Boolean from_cache) {	
		
		FullComment com = new FullComment();
		
		// Params are key=value strings; "array_position= 3" splits into ["array_position", " 3"]
		// and trims to 3.
		for(int i = 0 ; i < params.length ; i++) {
			
			String[] tmp = params[i].split("=");
			
			if(tmp[0].equals("array_position")) {
				com.POSITON = Integer.parseInt(tmp[1].trim());
			}
			
		}
		
		
		String request = api_domain + "/pois/translate_comment";
		
		String out = post(mContext, request, params, from_cache);
		
		if(from_cache && out.equals("")) {
			out = post(mContext, request, params, false);
		}
		
		if(!out.equals("")) {
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				
				if(response.getString("status").equals("ok"))
				{
					// Only replies fetched with from_cache false are cached; the network retry
					// above still has from_cache true, so its reply is not stored.
					if(!from_cache) {
						cacheData(mContext, request, params, out);
					}
					
					{
						JSONObject p = response.getJSONObject("data");
						
						
						// An empty comment_id maps to 0 instead of reaching parseInt.
						com.COMMENT.ID = (Utilities.getJsonValue(p, "comment_id").length() > 0) ? Integer.parseInt(Utilities.getJsonValue(p, "comment_id")) : 0;
						com.TRANSLATED_TEXT = Utilities.getJsonValue(p, "translated_text");
						
					}
					
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		
		// The stored context is cleared, so a second getData on the same instance passes null to
		// post.
		mContext = null;
		
		return com;
	}

}
