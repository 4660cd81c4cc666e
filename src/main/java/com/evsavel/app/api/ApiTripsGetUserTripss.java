/*
 * Fetches a user's trips from trips get_user_trips, optionally trying a cached reply first, and
 * turns each "Trip" entry of the response "data" array into a Trip sorted with TripsSorter. A live
 * reply with status "ok" is stored through cacheData so later cached calls can reuse it. While
 * parsing, any trip with in_store "1" is also flagged as downloaded through
 * Trip.setDownloadedByMe. A parse error prints the stack trace and returns the trips collected so
 * far, unsorted.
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

public class ApiTripsGetUserTripss extends WsProxy
{
	private Context mContext;

	public ApiTripsGetUserTripss(Context context){
		super(context);
		mContext = context;
	}
	
	public ArrayList<Trip> getData( String[] params, Boolean from_cache ){

		ArrayList<Trip> Trips = new ArrayList<Trip>();
		
		String requesturl = api_domain +"/trips/get_user_trips";
		String out = post(mContext, requesturl, params, from_cache );
		
		// When the cached read comes back empty, the request is repeated live and from_cache is
		// switched to false so this fresh reply gets cached below.
		if ( from_cache ){
			if ( out.equals("") ){				
				out = post(mContext, requesturl, params, false );
				from_cache = false;
			}
		}
		
		if ( !out.equals("") ){
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				if ( response.getString("status").equals("ok") ){
					
					// Only live replies are written to the cache; a reply that was read from the
					// cache is not stored again.
					if ( !from_cache )
						cacheData(mContext, requesturl, params, out);

					JSONArray TripList = response.getJSONArray("data");
					for (int i = 0; i < TripList.length(); i++) {
						Trip trip = new Trip();
						JSONObject p = TripList.getJSONObject(i);
						// Entries with no "Trip" object are skipped, so the list can be shorter
						// than the data array.
						if ( p.has("Trip") ){
							trip.id = Utilities.getJsonValue(p.getJSONObject("Trip"), "id");
							trip.Trip_name = Utilities.getJsonValue(p.getJSONObject("Trip"), "name");
							trip.Trip_private = Utilities.getJsonValue(p.getJSONObject("Trip"), "private");
							trip.Trip_starred = Utilities.getJsonValue(p.getJSONObject("Trip"), "starred");
							trip.Trip_user_id = Utilities.getJsonValue(p.getJSONObject("Trip"), "user_id");
							trip.Trip_score = Utilities.getJsonValue(p.getJSONObject("Trip"), "score");		
							trip.Trip_last_update = Utilities.getJsonValue(p.getJSONObject("Trip"), "last_update");
							trip.ready_for_sale = Utilities.getJsonValue(p.getJSONObject("Trip"), "ready_for_sale");
							trip.Trip_in_store = Utilities.getJsonValue(p.getJSONObject("Trip"), "in_store");
							trip.Trip_app_store_inapp_id = Utilities.getJsonValue(p.getJSONObject("Trip"), "app_store_inapp_id");
							trip.Trip_price = Utilities.getJsonValue(p.getJSONObject("Trip"), "price");
							trip.Trip_price_tier = Utilities.getJsonValue(p.getJSONObject("Trip"), "price_tier");
							trip.Trip_promoted = Utilities.getJsonValue(p.getJSONObject("Trip"), "promoted");
							trip.Trip_user_count = Utilities.getJsonValue(p.getJSONObject("Trip"), "user_count");
							trip.Trip_poi_count = Utilities.getJsonValue(p.getJSONObject("Trip"), "poi_count");
							trip.Trip_destination_count = Utilities.getJsonValue(p.getJSONObject("Trip"), "destinations_count");
							// Side effect during parsing: a trip in the store is recorded as
							// downloaded by the current user before its remaining fields are read.
							if ( trip.Trip_in_store.equals("1") )
								Trip.setDownloadedByMe(mContext, trip.id, true);
							trip.Trip_saved_count = Utilities.getJsonValue(p.getJSONObject("Trip"), "saved_count");
							trip.Trip_already_bought = Utilities.getJsonBoolean(p.getJSONObject("Trip"), "already_bought");
							trip.Trip_viewer_already_bought = Utilities.getJsonBoolean(p.getJSONObject("Trip"), "viewer_already_bought");
							// The Privileges, Thumbnail and owner blocks are optional; when they
							// are absent those fields keep the values of a new Trip.
							if ( p.has("Privileges") ){
								trip.Privileges_could_edit = Utilities.getJsonValue(p.getJSONObject("Privileges"), "could_edit");
								trip.Privileges_is_admin = Utilities.getJsonValue(p.getJSONObject("Privileges"), "is_admin");
							}
							if ( p.has("Thumbnail") ){
								trip.Thumbnail_hashcode = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "hashcode");
							}
							
							// Owner fields are read only when both TripOwner and its nested User
							// object are present.
							if ( p.has("TripOwner") && p.getJSONObject("TripOwner").has("User") ){
								trip.TripOwner_User_id = Utilities.getJsonValue(p.getJSONObject("TripOwner").getJSONObject("User"), "id");
								trip.TripOwner_User_name = Utilities.getJsonValue(p.getJSONObject("TripOwner").getJSONObject("User"), "name");
								trip.TripOwner_User_username = Utilities.getJsonValue(p.getJSONObject("TripOwner").getJSONObject("User"), "username");
								trip.TripOwner_User_avatar = Utilities.getJsonValue(p.getJSONObject("TripOwner").getJSONObject("User"), "Avatar");
							}
							
							Trips.add(trip);
						}
					 }	
			        // Sorting sits inside the "ok" branch, so a non-ok status returns an empty
			        // list and a parse error skips the sort.
			        Collections.sort(Trips, new TripsSorter());
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return Trips;
	}
	
}
