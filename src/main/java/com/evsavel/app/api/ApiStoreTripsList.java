/*
 * Loads one of four store trip lists, chosen once in the constructor, and turns response.data into
 * Trip objects sorted by TripsSorter. getData reads from the cache when asked, falls back to a
 * live request on a cache miss, writes only live OK replies back through cacheData, then parses
 * the entries and sorts the result. The context is never cleared here, so the same instance can be
 * called again.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Trip;
import com.evsavel.app.sorters.TripsSorter;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiStoreTripsList extends WsProxy {

	private Context mContext;
	/**
	 * Stays empty unless the category is "all", "promoted", "popular" or "buyed"; any other value
	 * makes the request path "/store/" with no section.
	 */
	private String request_uri_section = "";

	public ApiStoreTripsList(Context context, String category) {

		super(context);

		mContext = context;

		// category must not be null, since equals is called on it directly.
		if (category.equals("all"))
			this.request_uri_section = "main_store_trips_list";

		if (category.equals("promoted"))
			this.request_uri_section = "promoted_trips_list";

		if (category.equals("popular"))
			this.request_uri_section = "popular_trips_list";
		
		if (category.equals("buyed"))
			this.request_uri_section = "buyed_trips_list";

	}

	public ArrayList<Trip> getData(String[] params, Boolean from_cache) {

		ArrayList<Trip> Trips = new ArrayList<Trip>();

		String request = api_domain + "/store/" + this.request_uri_section;
		String out = post(mContext, request, params, from_cache);
		
		// A cache miss is retried live, and from_cache is set false so the fresh reply is written
		// to the cache below.
		if(from_cache && out.equals("")) {
			out = post(mContext, request, params, false);
			from_cache = false;
		}
		
		if (!out.equals("")) {

			try {

				JSONObject jObject = new JSONObject(out);
				JSONObject responseObject = jObject.getJSONObject("response");

				if (responseObject.getString("status").equals("ok")) {
					
					// Writing happens only after the status check, so only "ok" replies fetched
					// live are cached, never error replies or replies read from the cache.
					if(!from_cache) cacheData(mContext, request, params, out);

					JSONArray TripList = responseObject.getJSONArray("data");

					for (int i = 0; i < TripList.length(); i++) {

						Trip trip = new Trip();
						JSONObject p = TripList.getJSONObject(i);

						// Entries without a Trip object are skipped and do not appear in the
						// result.
						if (p.has("Trip")) {

							trip.id = Utilities.getJsonValue(p.getJSONObject("Trip"), "id");

							trip.Trip_name = Utilities.getJsonValue(p.getJSONObject("Trip"),
									"name");
							trip.Trip_private = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "private");
							trip.Trip_starred = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "starred");
							trip.Trip_user_id = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "user_id");
							trip.Trip_score = Utilities.getJsonValue(p.getJSONObject("Trip"),
									"score");
							trip.Trip_last_update = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "last_update");
							trip.Trip_in_store = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "in_store");
							
							trip.Trip_promoted = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "promoted");
							trip.Trip_user_count = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "user_count");
							trip.Trip_poi_count = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "poi_count");
							trip.Trip_destination_count = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "destinations_count");
							trip.Trip_app_store_inapp_id = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "app_store_inapp_id");
							trip.Trip_price = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "price");
							trip.Trip_price_tier = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "price_tier");
							trip.Trip_saved_count = Utilities.getJsonValue(
									p.getJSONObject("Trip"), "saved_count");
							
							// These two are read as booleans through getJsonBoolean, while the
							// other Trip fields stay strings.
							trip.Trip_already_bought = Utilities.getJsonBoolean(
									p.getJSONObject("Trip"), "already_bought");
							trip.Trip_viewer_already_bought = Utilities.getJsonBoolean(
									p.getJSONObject("Trip"), "viewer_already_bought");
							
							Utilities.log("TripName " + trip.Trip_name + " " + trip.Trip_price_tier);

							if (p.has("Privileges")) {

								trip.Privileges_could_edit = Utilities.getJsonValue(
										p.getJSONObject("Privileges"), "could_edit");
								trip.Privileges_is_admin = Utilities.getJsonValue(
										p.getJSONObject("Privileges"), "is_admin");

							}

							if (p.has("Thumbnail")) {

								trip.Thumbnail_hashcode = Utilities.getJsonValue(
										p.getJSONObject("Thumbnail"), "hashcode");
							}

							if (p.has("TripOwner")) {

								// Owner fields are filled only when TripOwner wraps a User object;
								// otherwise they keep their defaults.
								if (p.getJSONObject("TripOwner").has("User")) {

									trip.TripOwner_User_id = Utilities.getJsonValue(
											p.getJSONObject("TripOwner").getJSONObject(
													"User"), "id");
									trip.TripOwner_User_name = Utilities.getJsonValue(
											p.getJSONObject("TripOwner").getJSONObject(
													"User"), "name");
									trip.TripOwner_User_username = Utilities.getJsonValue(
											p.getJSONObject("TripOwner").getJSONObject(
													"User"), "username");
									trip.TripOwner_User_avatar = Utilities.getJsonValue(
											p.getJSONObject("TripOwner").getJSONObject(
													"User"), "Avatar");

								}

							}

							Trips.add(trip);

						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Sorting runs even on an empty list or a partial parse; any exception from the sorter is
		// ignored, and the list is returned as it stands.
		try {			
			Collections.sort(Trips, new TripsSorter());			
		}
		catch(Exception e) {}

		return Trips;

	}

}
