/*
 * Logs a user in with two API calls and returns a User built from the replies. The inherited post
 * sends the login params to validate_user_login. It reads the local cache instead when from_cache
 * is true or there is no connection. If the reply's status is "ok" and data.valid is "true", the
 * returned user_id is posted to get_user, and the User is filled from that reply's User, Stats,
 * City and Country objects. Any failed step leaves the User as far as it got, with logged_in still
 * "0".
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersUserLogin extends WsProxy {

	private Context mContext;

	public ApiUsersUserLogin(final Context context) {

		super(context);
		mContext = context;
	}

	@Override
	public User getData(final String[] params, final Boolean from_cache) {

		String request;
		String out;
		User user = new User();
		// Default result, so every early exit or caught exception yields a not-logged-in user.
		user.logged_in = "0";
		request = api_domain + "/users/validate_user_login";
		out = post(mContext, request, params, from_cache);
		// An empty string means neither the cache nor the server gave a reply, so nothing is
		// parsed.
		if (!out.equals("")) {
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				if (response.getString("status").equals("ok")) {
					if (Utilities.getJsonValue(
							response.getJSONObject("data"), "valid")
							.equals("true")) {
						// For a validated user_id of 42 this builds the single param "user_id=42".
						String newP[] = new String[1];
						newP[0] = "user_id="
								+ Utilities.getJsonValue(
										response.getJSONObject("data"),
										"user_id");
						request = api_domain + "/users/get_user";
						// The same from_cache flag is used, so a cached login also reads the
						// profile from cache.
						out = post(mContext, request, newP, from_cache);
						try {
							jObject = new JSONObject(out);
							response = jObject.getJSONObject("response");
							if (response.getString("status").equals("ok")) {

								JSONObject data = response
										.getJSONObject("data");
								// Stats is read between User fields, so a reply without Stats
								// throws here. The inner catch then leaves id to about filled but
								// logged_in at "0".
								if (data.has("User")) {
									user.id = Utilities.getJsonValue(
											data.getJSONObject("User"), "id");
									user.name = Utilities.getJsonValue(
											data.getJSONObject("User"), "name");
									user.username = Utilities.getJsonValue(
											data.getJSONObject("User"),
											"username");
									user.avatar = Utilities.getJsonValue(
											data.getJSONObject("User"),
											"avatar");
									user.website = Utilities.getJsonValue(
											data.getJSONObject("User"),
											"website");
									user.about = Utilities.getJsonValue(
											data.getJSONObject("User"), "about");
									user.total_pois = Utilities
											.getJsonValue(data
													.getJSONObject("Stats"),
													"pois_with_comments");
									user.following = Utilities.getJsonValue(
											data.getJSONObject("Stats"),
											"following");
									user.followers = Utilities.getJsonValue(
											data.getJSONObject("Stats"),
											"followers");
									user.likes_received = Utilities
											.getJsonValue(data
													.getJSONObject("Stats"),
													"likes_received");
									user.likes_done = Utilities.getJsonValue(
											data.getJSONObject("Stats"),
											"likes_done");
									user.trips = Utilities.getJsonValue(
											data.getJSONObject("Stats"), "trips");
									user.public_trips = Utilities.getJsonValue(
											data.getJSONObject("Stats"),
											"public_trips");
									user.private_trips = Utilities
											.getJsonValue(data
													.getJSONObject("Stats"),
													"private_trips");
									user.buyed_trips = Utilities.getJsonValue(
											data.getJSONObject("Stats"),
											"buyed_trips");
									user.header_image = Utilities.getJsonValue(
											data.getJSONObject("User"),
											"header_image");
									user.has_header_background = Utilities
											.getJsonValue(
													data.getJSONObject("User"),
													"has_header_background");

									// Reached only after every field lookup above succeeded.
									user.logged_in = "1";
								}
								// Independent of the User block, so a location can be set even
								// when logged_in stays "0". City "Lyon" and Country "France" give
								// "Lyon, France".
								if (data.has("City") && data.has("Country")) {
									user.location = Utilities.getJsonValue(
											data.getJSONObject("City"), "name")
											+ ", "
											+ Utilities.getJsonValue(
													data.getJSONObject("Country"),
													"name");
								}
							}
						} catch (Exception e) {
						}

					}
				}
			} catch (JSONException e) {
			}

		}
		return user;
	}

}
