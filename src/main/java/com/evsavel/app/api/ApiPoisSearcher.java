/*
 * Runs a point-of-interest search through /pois/searcher and turns the response.data array into a
 * list of Poi objects. Each array entry is read in one of two shapes: a nested one with a "Poi"
 * object and sibling City, Zone, Country, Comment, Picture, Thumbnail and Geocode objects, or a
 * flat one whose fields sit at the top level and which is marked fromFactual. Both shapes go into
 * the same list, in reply order. The context is passed to post and is then set to null, so a
 * second call on the same instance passes null.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisSearcher extends WsProxy {

	private Context mContext;

	public ApiPoisSearcher(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Returns an empty list for an empty reply or a non-"ok" status, and otherwise one Poi per
	 * array entry up to any parse failure.
	 */
	public ArrayList<Poi> getData(String[] params, Boolean from_cache) {

		ArrayList<Poi> Pois = new ArrayList<Poi>();

		String request = api_domain + "/pois/searcher";
		String out = post(mContext, request, params, from_cache);

		if (!out.equals("")) {

			try {

				JSONObject jObject = new JSONObject(out);
				JSONObject responseObject = jObject.getJSONObject("response");

				if (responseObject.getString("status").equals("ok")) {

					// "data" must be an array here; any other type throws and ends parsing with an
					// empty list.
					JSONArray PoiList = responseObject.getJSONArray("data");

					for (int i = 0; i < PoiList.length(); i++) {

						Poi poi = new Poi();

						JSONObject p = PoiList.getJSONObject(i);

						// A "Poi" object selects the nested shape; every other entry is treated as
						// a flat record.
						if (p.has("Poi")) {

							poi.id = Utilities.getJsonValue(p.getJSONObject("Poi"), "id");
							poi.Poi_name = Utilities.getJsonValue(p.getJSONObject("Poi"),
									"name");
							poi.Poi_city_id = Utilities.getJsonValue(p.getJSONObject("Poi"),
									"city_id");
							poi.Poi_address = Utilities.getJsonValue(p.getJSONObject("Poi"),
									"address");
							poi.Poi_subcategory_id = Utilities.getJsonValue(p.getJSONObject("Poi"), "subcategory_id");
							poi.Poi_category_group = Utilities.getJsonValue(p.getJSONObject("Poi"), "category_group");
							poi.Poi_extracategory_id = Utilities.getJsonValue(p.getJSONObject("Poi"), "extracategory_id");
							poi.Poi_base_uri = Utilities.getJsonValue(p.getJSONObject("Poi"), "base_uri");
							poi.Poi_experiences_count = Utilities.getJsonValue(p.getJSONObject("Poi"), "experiences_count");
							poi.Poi_total_score = Utilities.getJsonValue(p.getJSONObject("Poi"), "total_score");
							poi.Poi_quality_programme = Utilities.getJsonValue(p.getJSONObject("Poi"), "quality_programme");
							poi.Poi_selection = Utilities.getJsonValue(p.getJSONObject("Poi"), "selection");
							poi.Poi_starred = Utilities.getJsonValue(p.getJSONObject("Poi"), "starred");
							poi.Poi_special_score = Utilities.getJsonValue(p.getJSONObject("Poi"), "special_score");
							Utilities.log("Evsavel: " + poi.Poi_name);
							if (p.has("City")) {
								poi.City_name = Utilities.getJsonValue(p.getJSONObject("City"), "name");
							}

							if (p.has("Zone")) {
								poi.Zone_name = Utilities.getJsonValue(p.getJSONObject("Zone"), "name");
							}

							if (p.has("Country")) {
								poi.Country_name = Utilities.getJsonValue(p.getJSONObject("Country"), "name");									
							}

							// Unlike the nested comment arrays, the search reply carries a single
							// flat Comment object whose name and avatar sit beside id and content.
							if (p.has("Comment")) {
								poi.Comment_id = Utilities.getJsonValue(p.getJSONObject("Comment"), "id");
								poi.Comment_user = Utilities.getJsonValue(p.getJSONObject("Comment"), "name");
								poi.Comment_avatar = Utilities.getJsonValue(p.getJSONObject("Comment"), "avatar");
								poi.Comment_content = Utilities.getJsonValue(p.getJSONObject("Comment"), "content");									
							}

							if (p.has("Picture")) {									
								poi.Picture_hashcode = Utilities.getJsonValue(p.getJSONObject("Picture"), "hashcode");									
							}

							if (p.has("Thumbnail")) {									
								poi.Picture_70_70 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "70x70"); 
								poi.Picture_184_92 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "308x204");
								poi.Picture_240_240 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "240x240");
								poi.Picture_308_204 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "308x204");
								poi.Picture_500_500 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "500x500");
								poi.Picture_624_424 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "624x424");									
								poi.Picture_980_880 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "980x880");
								poi.Picture_1024_1024 = Utilities.getJsonValue(p.getJSONObject("Thumbnail"), "1024x1024");									
							}

							if (p.has("Geocode")) {
								poi.Geocode_id = Utilities.getJsonValue(p.getJSONObject("Geocode"), "id");	
								poi.Geocode_latitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "latitude");								
								poi.Geocode_longitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "longitude");								
								poi.Geocode_distance = Utilities.getJsonValue(p.getJSONObject("Geocode"), "distance");
							}

						}
						else {
							
							/* Factual */
							
							poi.fromFactual = true;
							
							// Flat records carry name, address, zip, telephone, coordinates and
							// locality directly on the entry object, so getJsonValue is called on
							// the entry itself.
							poi.Poi_name = Utilities.getJsonValue(p, "name");
							
							Utilities.log("Factual: " + poi.Poi_name);
							
							poi.Poi_address = Utilities.getJsonValue(p, "address");
							
							poi.Poi_zip = Utilities.getJsonValue(p, "zip");
							
							poi.Poi_telephone = Utilities.getJsonValue(p, "telephone");
							
							poi.Geocode_latitude = Utilities.getJsonValue(p, "latitude");								
							poi.Geocode_longitude = Utilities.getJsonValue(p, "longitude");								
							poi.Geocode_distance = Utilities.getJsonValue(p, "distance");	
							
							// The flat record's "locality" is stored as the city name, since this
							// shape has no City object.
							poi.City_name = Utilities.getJsonValue(p, "locality");
							
							// Every flat record gets the fixed category group "tosee", as the flat
							// shape carries no category.
							poi.Poi_category_group = "tosee"; 
																					
						}
						
						// Each entry is added whichever branch ran, so the list length equals the
						// array length when nothing throws.
						Pois.add(poi);

					}

				}

			} catch (JSONException e) {
				
			}

		}

		// Cleared on every path, including an empty reply and a parse failure.
		mContext = null;

		return Pois;

	}

}
