/*
 * Fetches the points of interest for a destination from the /destination/get_pois endpoint through
 * the inherited post call, and turns the JSON reply into Poi entities. The caller's params and
 * cache flag go straight to post. The reply must hold response.status equal to "ok" and an array
 * at data.Pois. Each array item becomes one Poi, filled from its nested Poi object and, where
 * present, from its City, Zone, Country, Comment, Picture, Thumbnail and Geocode objects. On
 * failure the method returns an empty or partly filled list instead of raising an error.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiDestinationGetPois extends WsProxy {

	/**
	 * Context handed to post; getData sets it to null at the end, so a second call on the same
	 * object passes a null context to post.
	 */
	private Context mContext;

	public ApiDestinationGetPois(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public ArrayList<Poi> getData(String[] params, Boolean from_cache) {		
		
		// Returned on every path; it stays empty when post yields an empty string, when the status
		// is not "ok", or when parsing fails before the first item.
		ArrayList<Poi> Pois = new ArrayList<Poi>();
		
		String request = api_domain+"/destination/get_pois";
		String out = post(this.mContext, request, params, from_cache);
		
		if (!out.equals("")){
			
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");
			
				
				
				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					JSONArray PoiList = data.getJSONArray("Pois");
					
					// A Poi is added for every array entry, even one without a nested Poi object;
					// such an entry keeps its default field values.
					for (int i = 0; i < PoiList.length(); i++) {
						Poi poi = new Poi();
						
						JSONObject p = PoiList.getJSONObject(i);
						if (p.has("Poi")){
							poi.id = Utilities.getJsonValue(p.getJSONObject("Poi"),"id");
							poi.Poi_name = Utilities.getJsonValue(p.getJSONObject("Poi"),"name");
							poi.Poi_city_id = Utilities.getJsonValue(p.getJSONObject("Poi"),"city_id");
							poi.Poi_address = Utilities.getJsonValue(p.getJSONObject("Poi"),"address");
							poi.Poi_subcategory_id = Utilities.getJsonValue(p.getJSONObject("Poi"),"subcategory_id");
							poi.Poi_category_group = Utilities.getJsonValue(p.getJSONObject("Poi"),"category_group");
							poi.Poi_extracategory_id = Utilities.getJsonValue(p.getJSONObject("Poi"),"extracategory_id");
							poi.Poi_base_uri = Utilities.getJsonValue(p.getJSONObject("Poi"),"base_uri");	
							poi.Poi_experiences_count = Utilities.getJsonValue(p.getJSONObject("Poi"),"experiences_count");
							poi.Poi_total_score = Utilities.getJsonValue(p.getJSONObject("Poi"),"total_score");	
							poi.Poi_quality_programme = Utilities.getJsonValue(p.getJSONObject("Poi"),"quality_programme");
							poi.Poi_selection = Utilities.getJsonValue(p.getJSONObject("Poi"),"selection");
							poi.Poi_starred = Utilities.getJsonValue(p.getJSONObject("Poi"),"starred");
							poi.Poi_special_score = Utilities.getJsonValue(p.getJSONObject("Poi"),"special_score");
						
							// The nested blocks are read only inside the Poi branch, and each one
							// is optional; a missing block leaves its fields at their defaults.
							if (p.has("City")){
								poi.City_name = Utilities.getJsonValue(p.getJSONObject("City"),"name");
							}
							
							if (p.has("Zone")){
								poi.Zone_name = Utilities.getJsonValue(p.getJSONObject("Zone"),"name");
							}
							
							if (p.has("Country")){
								poi.Country_name = Utilities.getJsonValue(p.getJSONObject("Country"),"name");
							}
							
							if (p.has("Comment")){
								poi.Comment_id = Utilities.getJsonValue(p.getJSONObject("Comment"),"id");
								poi.Comment_user = Utilities.getJsonValue(p.getJSONObject("Comment"),"name");
								poi.Comment_avatar = Utilities.getJsonValue(p.getJSONObject("Comment"),"avatar");
								poi.Comment_content = Utilities.getJsonValue(p.getJSONObject("Comment"),"content");
							}
							
							if (p.has("Picture")){
								poi.Picture_hashcode = Utilities.getJsonValue(p.getJSONObject("Picture"),"hashcode");
							}
							
							if (p.has("Thumbnail")){
								poi.Picture_70_70 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"70x70");
								poi.Picture_184_92 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"308x204");
								poi.Picture_240_240 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"240x240");
								poi.Picture_308_204 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"308x204");
								poi.Picture_500_500 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"500x500");
								poi.Picture_624_424 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"624x424");
								poi.Picture_980_880 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"980x880");
								poi.Picture_1024_1024 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"),"1024x1024");
							}
							
							// The Geocode values, including distance, are copied as returned by
							// getJsonValue, with no numeric conversion here.
							if (p.has("Geocode")){
								poi.Geocode_id = Utilities.getJsonValue(p.getJSONObject("Geocode"),"id");
								poi.Geocode_latitude = Utilities.getJsonValue(p.getJSONObject("Geocode"),"latitude");
								poi.Geocode_longitude = Utilities.getJsonValue(p.getJSONObject("Geocode"),"longitude");
								poi.Geocode_distance = Utilities.getJsonValue(p.getJSONObject("Geocode"),"distance");
							}
						}
						
						Pois.add(poi);
					}
				
				}
			
			} catch (JSONException e) {
				// A JSONException, such as a missing response or data key, stops the loop; any
				// Pois parsed before it stay in the returned list.
				e.printStackTrace();
			}
		}
				
		// Drops the reference to the context before returning.
		this.mContext = null;
	
        return Pois;
	}	
}
