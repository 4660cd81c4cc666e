/*
 * Posts to the destination/get_location_by_id endpoint through WsProxy.post and fills one
 * Destination from response.data. Level fields are read straight off each item, and the level text
 * decides which City, Zone, Country or Sky objects give the name and the detail line. City and
 * Zone levels also copy the ids and names of the enclosing regions. After each item, setOnDatabase
 * is called with false. The context is cleared before returning, so only the first getData on an
 * instance has one.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Destination;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiDestinationGetLocationById extends WsProxy {
	
	private Context mContext;
	
	public ApiDestinationGetLocationById(Context context) {
		super(context);
		this.mContext = context;
	    
	}

	@Override
	public Destination getData(String[] params, Boolean from_cache) {
		// One object receives all items: when data holds several entries, each overwrites the
		// fields it sets, and fields set only by an earlier entry stay in place.
		Destination mDestination = new Destination();

		String url_ws = this.api_domain + "/destination/get_location_by_id";
		String out = this.post(this.mContext, url_ws, params, from_cache);

		// An empty reply, or any status other than "ok", returns the Destination as constructed
		// with no fields filled.
		if(!out.equals("")) {
			try {
			    JSONObject jObject 	= new JSONObject(out);
			    JSONObject responseObject = jObject.getJSONObject("response");
			    String status 		= responseObject.getString("status");
			    if(status.equals("ok")) {
			    	
			    	JSONArray ResultSet = responseObject.getJSONArray("data");
			    	
					for (int i=0; i<ResultSet.length(); i++) {
						JSONObject obj = ResultSet.getJSONObject(i);
						
						mDestination.Destination_level 			= Utilities.getJsonValue(obj,"Level");
						mDestination.Destination_level_txt 		= Utilities.getJsonValue(obj,"LevelTxt");
						mDestination.Destination_deeplink 		= Utilities.getJsonValue(obj,"deep_link");
						mDestination.Destination_section_key 	= Utilities.getJsonValue(obj,"SectionKey");
						
						String pkey 	= "";
						String skey 	= "";
						String tkey 	= "";
						
						// For "City" the city, zone and country ids and names are also stored
						// separately, besides giving the name "city" and the detail "zone,
						// country". "Zone" stores zone and country, "Country" stores only country,
						// and the Sky levels store none of these.
						if(mDestination.Destination_level_txt.equals("City")) {
							pkey = "City";
							skey = "Zone";
							tkey = "Country";
							
							mDestination.CityId 	= Utilities.getJsonValue(obj.getJSONObject("City"),"id");
							mDestination.CityName 	= Utilities.getJsonValue(obj.getJSONObject("City"),"name");
							
							mDestination.ZoneId 	= Utilities.getJsonValue(obj.getJSONObject("Zone"),"id");
							mDestination.ZoneName 	= Utilities.getJsonValue(obj.getJSONObject("Zone"),"name");
							
							mDestination.CountryId 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"id");
							mDestination.CountryName 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"name");
						}
						
						if(mDestination.Destination_level_txt.equals("Zone")) {
							
							pkey = "Zone";
							skey = "Country";
							
							mDestination.ZoneId 	= Utilities.getJsonValue(obj.getJSONObject("Zone"),"id");
							mDestination.ZoneName 	= Utilities.getJsonValue(obj.getJSONObject("Zone"),"name");
							
							mDestination.CountryId 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"id");
							mDestination.CountryName 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"name");
						}
						
						if(mDestination.Destination_level_txt.equals("Country")) {
							
							pkey = "Country";
							
							mDestination.CountryId 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"id");
							mDestination.CountryName 	= Utilities.getJsonValue(obj.getJSONObject("Country"),"name");
						}
						
						if(mDestination.Destination_level_txt.equals("SkyZone")) {
							pkey = "SkyZone";
							skey = "SkyCountry";
						}
						
						if(mDestination.Destination_level_txt.equals("SkyCountry")) {
							pkey = "SkyCountry";
						}
						
						// Level objects sit directly on the item here, not under Location. An
						// unrecognised level leaves pkey empty, so this lookup throws and the
						// catch ends the loop.
						mDestination.id 					= Utilities.getJsonValue(obj.getJSONObject(pkey),"id");
						// A "translated" value of "1" selects new_name over name, for each of
						// pkey, skey and tkey.
						if(Utilities.getJsonValue(obj.getJSONObject(pkey),"translated").equals("1")) {
							mDestination.Destination_name 	= Utilities.getJsonValue(obj.getJSONObject(pkey),"new_name");
						} else {
							mDestination.Destination_name 	= Utilities.getJsonValue(obj.getJSONObject(pkey),"name");
						}
						
						if(!skey.equals("")) {
							if(Utilities.getJsonValue(obj.getJSONObject(skey),"translated").equals("1")) {
								mDestination.Destination_name_detail 	= Utilities.getJsonValue(obj.getJSONObject(skey),"new_name");
							} else {
								mDestination.Destination_name_detail 	= Utilities.getJsonValue(obj.getJSONObject(skey),"name");
							}
						}
						
						if(!tkey.equals("")) {
							if(Utilities.getJsonValue(obj.getJSONObject(tkey),"translated").equals("1")) {
								mDestination.Destination_name_detail 	+= ", "+Utilities.getJsonValue(obj.getJSONObject(tkey),"new_name");
							} else {
								mDestination.Destination_name_detail 	+= ", "+Utilities.getJsonValue(obj.getJSONObject(tkey),"name");
							}
						}
						
						// Geocode is checked with has, but Pictures below is read without a check.
						// An item lacking Pictures throws, keeps the fields set so far, skips
						// setOnDatabase for that item and ends the loop.
						if(obj.has("Geocode")) {
				        	//GEOCODE
							mDestination.Geocode_latitude 			= Utilities.getJsonValue(obj.getJSONObject("Geocode"),"latitude");
							mDestination.Geocode_longitude 			= Utilities.getJsonValue(obj.getJSONObject("Geocode"),"longitude");
						}
						
						//PICTURE
						if(obj.getJSONObject("Pictures").has("Picture")) {
							mDestination.Picture_id 					= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"id");
							mDestination.Picture_hashcode 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"hashcode");
							mDestination.Picture_base_uri_name 		= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"base_uri_name");
							mDestination.Picture_url 					= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"url");
							mDestination.Picture_thumbnail 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"url_thumbnail");		
							mDestination.Picture_deeplink 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"deeplink");	
						}
						
						// Called once per item on the same shared object, so with several items it
						// runs repeatedly on one Destination.
						mDestination.setOnDatabase(mContext, false);
						
					}
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Once cleared, a second getData on this instance passes a null context to post and
		// setOnDatabase.
		mContext = null;
		
		return mDestination;
	}
}
