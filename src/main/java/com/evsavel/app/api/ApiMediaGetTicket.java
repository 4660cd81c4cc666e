/*
 * Requests upload tickets from two endpoints, /media/get_ticket and /users/get_avatar_ticket, and
 * wraps each reply in a MediaTicket. Both methods parse the reply the same way: on status "ok"
 * they copy the ticket id and upload URL and mark the ticket as unused.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.MediaTicket;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiMediaGetTicket extends WsProxy {
	
	private Context mContext;
	
	public ApiMediaGetTicket(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public MediaTicket getData(String[] params, Boolean from_cache) {
		
		// A fresh MediaTicket is always returned. With an empty reply or a non-ok status it keeps
		// its defaults, and on malformed JSON it is flagged invalid_draft.
		MediaTicket ticket = new MediaTicket();
		
		String request = api_domain+"/media/get_ticket";
		String out = post(this.mContext, request, params, from_cache);
		
		if (!out.equals("")){
			
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");

				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					ticket.id = Utilities.getJsonValue(data, "ticket");
					ticket.upload_url = Utilities.getJsonValue(data, "upload_url");
					ticket.used = false;
				}
			} catch (JSONException e) {
				ticket.invalid_draft = true;
				Utilities.log("ERROR DRAFT TICKET");
			}
		}
		
		return ticket;
	}

	/**
	 * Follows the same flow as getData but targets the avatar ticket endpoint. Neither method
	 * clears the context, so both can be called on one instance.
	 */
	public MediaTicket getHeaderImageTicket(String[] params, Boolean from_cache) {

		MediaTicket ticket = new MediaTicket();

		String request = api_domain+"/users/get_avatar_ticket";
		String out = post(this.mContext, request, params, from_cache);

		if (!out.equals("")){

			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");

				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					ticket.id = Utilities.getJsonValue(data, "ticket");
					ticket.upload_url = Utilities.getJsonValue(data, "upload_url");
					ticket.used = false;
				}
			} catch (JSONException e) {
				ticket.invalid_draft = true;
				Utilities.log("ERROR DRAFT TICKET");
			}
		}

		return ticket;
	}
}
