/*
 * Loads the locations a user has contributed from users contributed_locations, retrying live when
 * a cached read is empty, and builds one Destination per data entry with a display name and a
 * detail line. Each entry's "LevelTxt" decides which nested objects supply the id and the text:
 * pkey names the main place, skey the first detail part and tkey a second detail part. Live "ok"
 * replies are cached. The list is sorted by name with byName whether or not parsing succeeded, and
 * the context is cleared before returning.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Destination;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiUsersContributedLocations extends WsProxy
{
	private Context mContext;

	public ApiUsersContributedLocations(Context context){
		super(context);
		mContext = context;
	}
	
	public ArrayList<Destination> getData( String[] params , Boolean from_cache )
	{
		ArrayList<Destination> Destinations = new ArrayList<Destination>();
		String skey="";
		String pkey="";
		String tkey="";
				
		String requesturl = api_domain + "/users/contributed_locations";
		String out = post(mContext, requesturl, params, from_cache );
		
		// from_cache stays true after this live retry, so a reply fetched here is not passed to
		// cacheData below.
		if ( from_cache && out.equals("") )
			out = post(mContext, requesturl, params, false );
		
		if ( !out.equals("") ){
			try {
				JSONObject jObject = new JSONObject( out );
				JSONObject response = jObject.getJSONObject("response");
				String status = response.getString("status");		
				if ( status.equals("ok") ){

					if ( !from_cache )
						cacheData(mContext, requesturl, params, out);
					
					JSONArray ResultSet = response.getJSONArray("data");
					for (int i = 0; i < ResultSet.length(); i++) {
						
						Destination destination = new Destination();
						
						JSONObject obj = ResultSet.getJSONObject(i);

						destination.Destination_level = Utilities.getJsonValue(obj, "Level");
						destination.Destination_level_txt = Utilities.getJsonValue(obj, "LevelTxt");
						destination.Destination_deeplink = Utilities.getJsonValue(obj, "deep_link");
						destination.Destination_section_key = Utilities.getJsonValue(obj, "SectionKey");
						// The keys are reset for each entry so the previous entry's level cannot
						// carry over.
						skey="";pkey="";tkey="";
						// Example: "City" takes id and name from "City", the detail from "Zone"
						// plus ", " and the "Country" name. "Zone" uses "Country" as its detail
						// and "SkyZone" uses "SkyCountry". "Country" and "SkyCountry" get no
						// detail.
						if ( destination.Destination_level_txt.equals("City") ){
							pkey="City";
							skey="Zone";
							tkey="Country";
						}
						if ( destination.Destination_level_txt.equals("Zone") ){
							pkey="Zone";
							skey="Country";
						}
						if ( destination.Destination_level_txt.equals("Country") ){
							pkey="Country";
						}
						if ( destination.Destination_level_txt.equals("SkyZone") ){
							pkey="SkyZone";
							skey="SkyCountry";
						}
						if ( destination.Destination_level_txt.equals("SkyCountry") ){
							pkey="SkyCountry";
						}
						
						// If LevelTxt matched none of the five levels, pkey is empty and this
						// lookup throws unless the entry has that key; the catch then ends parsing
						// with the destinations built so far.
						destination.id = Utilities.getJsonValue( obj.getJSONObject(pkey), "id");
						
						// translated "1" selects "new_name" over "name"; the same rule applies to
						// both detail parts below.
						if ( Utilities.getJsonValue( obj.getJSONObject(pkey), "translated").equals("1" ) ) {
							destination.Destination_name = Utilities.getJsonValue( obj.getJSONObject(pkey), "new_name");
						} else {
							destination.Destination_name = Utilities.getJsonValue( obj.getJSONObject(pkey), "name");
						}
						// Every name gets ", " and the "Country" object's name appended, so each
						// entry needs a "Country" object; for a "Country" level entry the country
						// name appears twice.
						destination.Destination_name += ", "+Utilities.getJsonValue( obj.getJSONObject("Country"), "name");
					
						if ( !skey.equals("") ){
								if ( Utilities.getJsonValue( obj.getJSONObject(skey), "translated").equals("1" ) ) {
									destination.Destination_name_detail = Utilities.getJsonValue( obj.getJSONObject(skey), "new_name");
								} else {
									destination.Destination_name_detail = Utilities.getJsonValue( obj.getJSONObject(skey), "name");
								}
							}
						
						// tkey is set only for "City", so this appends to the detail that the skey
						// block has just assigned.
						if ( !tkey.equals("") ){
								if ( Utilities.getJsonValue( obj.getJSONObject(tkey), "translated").equals("1" ) ) {
									destination.Destination_name_detail += ", "+Utilities.getJsonValue( obj.getJSONObject(tkey), "new_name");
								} else {
									destination.Destination_name_detail += ", "+Utilities.getJsonValue( obj.getJSONObject(tkey), "name");
								}
						}

						// Coordinates are optional and stay unset when "Geocode" is missing.
						if ( obj.has("Geocode") ){
							destination.Geocode_latitude = Utilities.getJsonValue(obj.getJSONObject("Geocode"), "latitude");
							destination.Geocode_longitude = Utilities.getJsonValue(obj.getJSONObject("Geocode"), "longitude");
						}					
						
						Destinations.add(destination);
					}					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Runs outside the try, so even partial results are ordered; String.compareTo compares
		// character codes, which places uppercase letters before lowercase.
		Collections.sort(Destinations, new byName());
		
		mContext=null;
				
		return Destinations;
	}
	
	
	/**
	 * Orders destinations by Destination_name using String.compareTo.
	 */
	private class byName implements Comparator<Destination> {
	    public int compare(Destination left, Destination right) {
	        return left.Destination_name.compareTo(right.Destination_name);
	    }
	}
	
	
}
