/*
 * Posts to the destination/get_destinations_by_inspiration endpoint through WsProxy.post and turns
 * the JSON reply into a list of Destination objects. For each item in response.data it reads the
 * inspiration color and promoted flag, the location level and links, a name and detail line chosen
 * by the level, optional coordinates and picture fields. A map held by the instance drops any id
 * already returned by this call or an earlier one, and the list stops growing at 39 entries. A
 * parsing exception ends the loop, and the items added before it are kept.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Destination;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiDestinationGetDestinationsByInspiration extends WsProxy {
	
	private Context mContext;
	/**
	 * Ids already returned. It lives as long as this object, so repeated getData calls on one
	 * instance never return the same id twice.
	 */
	private HashMap<String, Boolean> mDestinationControl = new HashMap<String, Boolean>();
	
	public ApiDestinationGetDestinationsByInspiration(Context context) {
		super(context);
		this.mContext = context;
	    
	}
	
	@Override
	public ArrayList<Destination> getData(String[] params, Boolean from_cache) {
		ArrayList<Destination> destinations = new ArrayList<Destination>();
		
		String url_ws = this.api_domain + "/destination/get_destinations_by_inspiration";
		String out = this.post(this.mContext, url_ws, params, from_cache);
		
			// This outer try catches only an OutOfMemoryError raised outside the inner try; an
			// empty reply from post skips parsing and returns the empty list.
			try {
				if(!out.equals("")) {
					try {
					    JSONObject jObject 	= new JSONObject(out);
					    JSONObject responseObject = jObject.getJSONObject("response");
					    String status 		= responseObject.getString("status");
					    // Any status other than "ok" returns an empty list.
					    if(status.equals("ok")) {
							JSONArray ResultSet = responseObject.getJSONArray("data");
							for (int i=0; i<ResultSet.length(); i++) {
								Destination destination = new Destination();
								
								JSONObject obj = ResultSet.getJSONObject(i);
								
								//INSPIRATION
								destination.color		 				= Utilities.getJsonValue(obj.getJSONObject("Inspirator"),"color");
								destination.promoted					= Utilities.getJsonValue(obj.getJSONObject("Inspirator"),"promoted");
								
								//LOCATION
								destination.Destination_level 			= Utilities.getJsonValue(obj.getJSONObject("Location"),"Level");
								destination.Destination_level_txt 		= Utilities.getJsonValue(obj.getJSONObject("Location"),"LevelTxt");
								destination.Destination_deeplink 		= Utilities.getJsonValue(obj.getJSONObject("Location"),"deep_link");
								destination.Destination_section_key 	= Utilities.getJsonValue(obj.getJSONObject("Location"),"SectionKey");
								
								// The level text chooses which Location sub-objects are used: pkey
								// gives the name, skey gives the detail, and tkey is appended
								// after a comma. For "City" the name is the city and the detail is
								// "zone, country". "Zone" gives the zone with the country as
								// detail, "SkyZone" adds SkyCountry as detail, and "Country" and
								// "SkyCountry" give only a name.
								String pkey 	= "";
								String skey 	= "";
								String tkey 	= "";
								
								if(destination.Destination_level_txt.equals("City")) {
									pkey = "City";
									skey = "Zone";
									tkey = "Country";
								}
								
								if(destination.Destination_level_txt.equals("Zone")) {
									pkey = "Zone";
									skey = "Country";
								}
								
								if(destination.Destination_level_txt.equals("Country")) {
									pkey = "Country";
								}
								
								if(destination.Destination_level_txt.equals("SkyZone")) {
									pkey = "SkyZone";
									skey = "SkyCountry";
								}
								
								if(destination.Destination_level_txt.equals("SkyCountry")) {
									pkey = "SkyCountry";
								}
								
								// An unrecognised level leaves pkey empty. getJSONObject("") then
								// throws JSONException, and the catch ends the whole loop, so
								// later items are lost as well.
								destination.id 					= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(pkey),"id");
								// A "translated" value of "1" selects new_name over name. The same
								// rule is applied for pkey, skey and tkey.
								if(Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(pkey),"translated").equals("1")) {
									destination.Destination_name 	= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(pkey),"new_name");
								} else {
									destination.Destination_name 	= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(pkey),"name");
								}
								
								if(!skey.equals("")) {
									if(Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(skey),"translated").equals("1")) {
										destination.Destination_name_detail 	= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(skey),"new_name");
									} else {
										destination.Destination_name_detail 	= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(skey),"name");
									}
								}
								
								if(!tkey.equals("")) {
									if(Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(tkey),"translated").equals("1")) {
										// += appends to the detail just set from skey; the only
										// level with a tkey ("City") also has an skey, so the
										// detail is already set.
										destination.Destination_name_detail 	+= ", "+Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(tkey),"new_name");
									} else {
										destination.Destination_name_detail 	+= ", "+Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject(tkey),"name");
									}
								}
								
								if(obj.getJSONObject("Location").has("Geocode")) {
						        	//GEOCODE
									destination.Geocode_latitude 			= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject("Geocode"),"latitude");
									destination.Geocode_longitude 			= Utilities.getJsonValue(obj.getJSONObject("Location").getJSONObject("Geocode"),"longitude");
								}
								
								//PICTURE
								if(obj.has("Pictures") && !obj.isNull("Pictures") && obj.getJSONObject("Pictures").has("Picture")) {
									// Pictures may be absent or JSON null, and both are checked
									// before Picture is read, so a missing picture does not abort
									// the item.
									destination.Picture_id 					= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"id");
									destination.Picture_hashcode 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"hashcode");
									destination.Picture_base_uri_name 		= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"base_uri_name");
									destination.Picture_url 				= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"url");
									destination.Picture_thumbnail 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"url_thumbnail");
									destination.Picture_deeplink 			= Utilities.getJsonValue(obj.getJSONObject("Pictures").getJSONObject("Picture"),"deeplink");
								}
								
								if (obj.has("Thumbnail")) {
									// When a Thumbnail object is present, its "308x204" value
									// replaces the thumbnail URL taken from Picture.
									destination.Picture_thumbnail = Utilities.getJsonValue(obj.getJSONObject("Thumbnail"),"308x204");	
								}
								
								// Example: once 39 destinations are kept, every later item is
								// still parsed but dropped. An item whose id was seen before is
								// dropped even while the list is under the cap.
								if(!mDestinationControl.containsKey(destination.id) && destinations.size()<39) {
									destinations.add(destination);						
									mDestinationControl.put(destination.id, true);
								}
							}
					    }
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError ee) {
						ee.printStackTrace();
					}
				}
			} catch (OutOfMemoryError eee) {}
		
		return destinations;
	}
}
