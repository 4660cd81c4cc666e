/*
 * Posts profile changes to users edit_user and returns true only when the reply parses and its
 * response status is "ok". An empty or malformed reply gives false.
 */
package com.evsavel.app.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersEditUser extends WsProxy
{
	private Context mContext;

	public ApiUsersEditUser(Context context){
		super(context);
		mContext = context;
	}
	
	public Boolean getData( String[] params, Boolean from_cache )
	{
		Boolean saved = false;
		String requesturl = api_domain +"/users/edit_user";

		String out = post(mContext, requesturl, params, from_cache );
		if ( !out.equals("") ){				
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				// A reply without "response" or "status" throws JSONException, which the empty
				// catch turns into saved staying false.
				saved = ( response.getString("status").equals("ok") ) ? true : false ;
			} catch (JSONException e) {
			}
		}
		
		mContext=null;
		
		return saved;
	}
}
