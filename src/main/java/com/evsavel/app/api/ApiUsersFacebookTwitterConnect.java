/*
 * Links social accounts through the users facebook_connect, twitter_connect and google_connect
 * endpoints. Facebook and Google logins pass the reply to getUserByApiOut, which reads the user
 * id, loads the full profile with ApiUsersGetUser and marks it logged in when a username came
 * back. It then calls getUserAlerts to refresh the twitter, facebook and gplus connected
 * preferences. plusConnect also stores a logged-in user and its readable languages, while
 * twitterConnect and onlyConnect only send the request.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiWebGetUserAlerts;
import com.evsavel.app.model.api.response.WebGetUserAlerts;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersFacebookTwitterConnect extends WsProxy
{
	private Context mContext;

	/**
	 * Asks ApiWebGetUserAlerts, live, for the account's link status and writes one boolean
	 * preference per network: "1" stores true and any other value false. Nothing is written if the
	 * reply or its data is null.
	 */
	public static void getUserAlerts(Context mContext, String user_id) {

		String[] rparams = {
				"user_id=" + user_id 
		};

		ApiWebGetUserAlerts apialerts = new ApiWebGetUserAlerts(mContext);
		WebGetUserAlerts alert = apialerts.getData(rparams, false);

		if (alert!=null && alert.response!=null && alert.response.data!=null) {
			
			if (alert.response.data.twitter.equals("1")) {
				Functions.writeSharedPreference(mContext, "twitter_connected", true);
			} else {
				Functions.writeSharedPreference(mContext, "twitter_connected", false);
			}
	
			if (alert.response.data.facebook.equals("1")) {
				Functions.writeSharedPreference(mContext, "facebook_connected", true);
			} else {
				Functions.writeSharedPreference(mContext, "facebook_connected", false);
			}
	
			if (alert.response.data.google.equals("1")) {
				Functions.writeSharedPreference(mContext, "gplus_connected", true);
			} else {
				Functions.writeSharedPreference(mContext, "gplus_connected", false);
			}

		}
	}
	
	public ApiUsersFacebookTwitterConnect(Context context){
		super(context);
		mContext = context;
	}
	
	public User getData( String[] params, Boolean from_cache )
	{
		User user = new User();
		user.logged_in = "0";
		
		String requesturl = api_domain +"/users/facebook_connect";
		
		String out = post(mContext, requesturl, params, from_cache );
		
		// The returned user comes wholly from getUserByApiOut.
		return getUserByApiOut(out);
		
	}
	
	/**
	 * Returns a user with logged_in "0" for an empty, malformed or non-ok reply, or when data has
	 * no "User" object. Otherwise it returns the profile loaded by id, with logged_in "1" only if
	 * its username is non-empty.
	 */
	private User getUserByApiOut(String out) {
		User user = new User();
		user.logged_in = "0";
		if ( !out.equals("") ){				
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				
				if ( response.getString("status").equals("ok") ){
					
					JSONObject p = response.getJSONObject("data");
					
					if ( p.has("User") ){
						String[] rparams = { 
							"user_id=" + Utilities.getJsonValue( p.getJSONObject("User") , "id" )};

						ApiUsersGetUser apiu = new ApiUsersGetUser(mContext);
						// A second request, made live, fetches the full profile for the id found
						// in the connect reply.
						user = apiu.getData(rparams, false);
						if ( user.username.length() > 0 ){
							user.logged_in = "1";
							// Link flags are refreshed only after a successful login.
							getUserAlerts(mContext, user.id);
						}
					}
	
				}
				
			} catch (JSONException e) {
			}
		}
		return user;
	}
	
	public void twitterConnect( 
			String[] params,
			Boolean from_cache) {
		
		String requesturl = api_domain +"/users/twitter_connect";		
		post(mContext, requesturl, params, from_cache );
				
	}
	
	public void onlyConnect( 
			String[] params,
			Boolean from_cache) {
		
		String requesturl = api_domain +"/users/facebook_connect";
		post(mContext, requesturl, params, from_cache );
				
	}

	
	
	public User plusConnect( 
			String[] params,
			Boolean from_cache) {
		
		// Google login: the raw reply is logged and then parsed like a Facebook connect reply.
		String requesturl = api_domain +"/users/google_connect";
		String out = post(mContext, requesturl, params, from_cache );

		Utilities.log(out);
		User user = getUserByApiOut(out);
		// A logged-in user is saved with setOnDatabase and its languages stored through
		// User.setLanguagesICanRead; a failed login returns the user with logged_in "0" and stores
		// nothing.
		if (user.logged_in.equals("1")) {
			user.setOnDatabase(mContext, true);
			
			User.setLanguagesICanRead(mContext, user.langs);
		}
		return user;
	}
}
