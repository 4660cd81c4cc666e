/*
 * Fetches places near a location from /pois/nearby and returns them as one list of Poi entities
 * sorted by distance. The reply's data object holds two arrays, read in order. "evsavel" entries
 * are nested objects mapped much like a full Poi record. "factual" entries are flat objects marked
 * with fromFactual. Both feed the same list, which the private Sorter then orders. The sort also
 * runs when the request or parsing fails, on whatever entries were added.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads nearby places from two sources, data.evsavel and data.factual, into one list ordered by
 * distance.
 */
public class ApiPoisNearby extends WsProxy {

	private Context mContext;
	
	public ApiPoisNearby(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Unlike the single-place endpoint, an empty cached body is not retried against the network,
	 * and nothing is written to the cache here.
	 */
	@Override
	public ArrayList<Poi> getData(String[] params, Boolean from_cache) {	
		
		ArrayList<Poi> Pois = new ArrayList<>();
		
		String request = api_domain + "/pois/nearby";
		
		String out = post(mContext, request, params, from_cache);
		if(!out.equals("")) {
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				
				if(response.getString("status").equals("ok"))
				{
					JSONArray PoiList = response.getJSONObject("data").getJSONArray("evsavel");
					
					for(int i = 0 ; i < PoiList.length() ; i++) 
					{
						Poi poi = new Poi();
					
						JSONObject p = PoiList.getJSONObject(i);		
						
						// An element without a Poi object still produces an empty Poi that is
						// added to the list.
						if(p.has("Poi")) {
							poi.id 			 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "id");

							poi.Poi_name 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "name");
							Utilities.log("Name: " + poi.Poi_name );
							
							poi.Poi_city_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "city_id");
							poi.Poi_address 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "address");
							poi.Poi_subcategory_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "subcategory_id");
							poi.Poi_category_group 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "category_group");
							poi.Poi_extracategory_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "extracategory_id");
							poi.Poi_base_uri 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "base_uri");
							poi.Poi_experiences_count 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "experiences_count");
							poi.Poi_total_score 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "total_score");
							poi.Poi_quality_programme 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "quality_programme");
							poi.Poi_selection 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "selection");
							poi.Poi_starred 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "starred");
							poi.Poi_special_score 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "special_score");
						
							if(p.has("City")) {
								poi.City_name = Utilities.getJsonValue(p.getJSONObject("City"), "name");
							}	

							if(p.has("Zone")) {
								poi.Zone_name = Utilities.getJsonValue(p.getJSONObject("Zone"), "name");
							}	

							if(p.has("Country")) {
								poi.Country_name = Utilities.getJsonValue(p.getJSONObject("Country"), "name");
							}	
							
							
							// Nearby replies carry a single Comment object, and the commenter's
							// name and avatar are read from it directly rather than from a User
							// section.
							if(p.has("Comment")) {
								poi.Comment_id = Utilities.getJsonValue(p.getJSONObject("Comment"), "id");
								poi.Comment_user = Utilities.getJsonValue(p.getJSONObject("Comment"), "name");
								poi.Comment_avatar = Utilities.getJsonValue(p.getJSONObject("Comment"), "avatar");
								poi.Comment_content = Utilities.getJsonValue(p.getJSONObject("Comment"), "content");
							}
							
							if(p.has("Picture")) {
								poi.Picture_hashcode = Utilities.getJsonValue(p.getJSONObject("Picture"), "hashcode");
							}
							
							if(p.has("Thumbnail")) {
								poi.Picture_70_70 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "70x70");
								poi.Picture_184_92 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "308x204");
								poi.Picture_240_240 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "240x240");
								poi.Picture_308_204 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "308x204");
								poi.Picture_500_500 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "500x500");
								poi.Picture_624_424 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "624x424");
								poi.Picture_980_880 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "980x880");
								poi.Picture_1024_1024 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "1024x1024");
							}
							
							if(p.has("Geocode")) {
								poi.Geocode_id = Utilities.getJsonValue(p.getJSONObject("Geocode"), "id");
								poi.Geocode_latitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "latitude");
								poi.Geocode_longitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "longitude");
								poi.Geocode_distance = Utilities.getJsonValue(p.getJSONObject("Geocode"), "distance");
							}
							
						}
						
						Pois.add(poi);
						
					}
					
					
					// Places from Factual
					
					PoiList = response.getJSONObject("data").getJSONArray("factual");
					
					// This loop runs only when data has a "factual" array; if it is missing,
					// getJSONArray throws, and the silent catch below lets the evsavel entries
					// already added be sorted and returned.
					for(int i = 0 ; i < PoiList.length() ; i++) 
					{
					
						Poi poi = new Poi();
						
						JSONObject p = PoiList.getJSONObject(i);		
					
						// Flat entries get fromFactual and a fixed category group "tosee", and
						// never receive an id, thumbnails or comments.
						poi.fromFactual = true;
						
						poi.Poi_name = Utilities.getJsonValue(p, "name");
						
						poi.Poi_address			= Utilities.getJsonValue(p, "address");
						poi.Poi_zip				= Utilities.getJsonValue(p, "zip");
						poi.Poi_telephone 		= Utilities.getJsonValue(p, "telephone");
						poi.Geocode_latitude 	= Utilities.getJsonValue(p, "latitude");
						poi.Geocode_longitude 	= Utilities.getJsonValue(p, "longitude");
						poi.Geocode_distance 	= Utilities.getJsonValue(p, "distance");
						poi.City_name			= Utilities.getJsonValue(p, "locality");
						poi.Poi_category_group  = "tosee";
						Pois.add(poi);
					}
					
					
				}
				
				
			} catch (JSONException e) {
				
			}
		}

		
		// Runs on every path, so an empty or failed reply returns an empty or partial list,
		// sorted.
		Collections.sort(Pois, new Sorter());   
		
		
		// Clearing the context means a second getData on the same instance passes null to post.
		mContext = null;
					
		
		return Pois;
	}

	/**
	 * Orders by distance ascending, and entries with no distance go after every entry that has
	 * one.
	 */
	private class Sorter implements Comparator<Poi>
	{

		@Override
		public int compare(Poi object1, Poi object2) {
			
			// When both distances are present they are compared as numbers, so "2.5" sorts before
			// "10" instead of in text order.
			if ((object1.Geocode_distance.length() > 0) &&  (object2.Geocode_distance.length() > 0))
			{
				
				return Double.compare(Double.parseDouble(object1.Geocode_distance), Double.parseDouble(object2.Geocode_distance));
				
			} else {
				// Boolean.compare puts false before true. A Poi with distance "1.2" against one
				// with "" therefore yields -1 and goes first. Two empty distances compare equal,
				// and the stable Collections.sort keeps their input order.
				return Boolean.compare(object1.Geocode_distance.length() == 0, object2.Geocode_distance.length() == 0);
			}
			
		}

	}

}
