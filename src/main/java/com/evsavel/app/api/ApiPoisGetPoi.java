/*
 * Fetches one point of interest from the /pois/get_poi endpoint and maps the JSON reply onto a Poi
 * entity. getData gets the body from the inherited post helper. If a cached read comes back empty,
 * it repeats the request against the network. Any reply whose status is "ok" is cached before
 * parsing starts. Parsing walks the data object section by section: main Poi fields, per-language
 * ids and comments, place names, a nested video id, the comment and picture lists, thumbnails,
 * subcategory name and geocode. A JSONException stops parsing, and the partly filled Poi is still
 * returned.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.entities.Comment;
import com.evsavel.app.entities.Picture;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisGetPoi extends WsProxy {

	/**
	 * Context passed to post, cacheData and the resource lookup for language codes; unlike the
	 * other two endpoints, this class never clears it after getData.
	 */
	private Context mContext;
	
	public ApiPoisGetPoi(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Returns a new Poi on every call. Callers can tell a parsed record from an empty one by
	 * setted, which only becomes true when the reply's data object has a "Poi" section. An empty
	 * body or a non-ok status yields the empty Poi.
	 */
	@Override
	public Poi getData(String[] params, Boolean from_cache) {	

		Poi poi = new Poi();
		
		String request = api_domain + "/pois/get_poi";
		
		String out = post(mContext, request, params, from_cache);
		// A cache read that finds nothing gives an empty string, so the same request is retried
		// against the network with from_cache false.
		if(from_cache && out.equals("")) {
			out = post(mContext, request, params, false);
		}
		
		if(!out.equals("")) {
			try {
				JSONObject jObject = new JSONObject(out);
				JSONObject response = jObject.getJSONObject("response");
				
				if(response.getString("status").equals("ok"))
				{
					// Caching happens before any field is read, so an ok reply is stored even if a
					// later section throws during parsing; it also runs when the body itself came
					// from the cache.
					cacheData(mContext, request, params, out);
					
					{
						JSONObject p = response.getJSONObject("data");
						
						if (p.has("Poi")) {
						
							// Set before the fields are read, so it stays true even if a later
							// getJSONObject throws and leaves the rest of the record unfilled.
							poi.setted				 	= true;				

							poi.id 			 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "id");
							poi.Poi_name 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "name");
							poi.Poi_city_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "city_id");
							poi.Poi_zone_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "zone_id");
							poi.Poi_country_id 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "country_id");
							poi.Poi_address 			= Utilities.getJsonValue(p.getJSONObject("Poi"), "address");
							poi.Poi_category_id 		= Utilities.getJsonValue(p.getJSONObject("Poi"), "category_id");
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
							poi.Poi_telephone = Utilities.getJsonValue(p.getJSONObject("Poi"), "telephone");
							poi.Poi_website = Utilities.getJsonValue(p.getJSONObject("Poi"), "website");
							poi.Poi_view_map_zoom = Utilities.getJsonValue(p.getJSONObject("Poi"), "view_map_zoom");
							

							// Language codes come from the languages_i_can_read string array, and
							// the Poi object is probed for id_<code> and comments_<code> for each
							// one. The maps are created lazily, so each stays null when no code
							// matches. For codes {en, fr} with only id_en present, ids becomes
							// {en: value} and languageComments stays null.
							String[] available_langs = mContext.getResources().getStringArray(R.array.languages_i_can_read);
							
							for(int avl = 0 ; avl < available_langs.length ; avl++) {
							
								if(p.getJSONObject("Poi").has("id_" + available_langs[avl])) {
									if(poi.ids == null) {
										poi.ids = new HashMap<>();
									}
									
									poi.ids.put(available_langs[avl], Utilities.getJsonValue(p.getJSONObject("Poi"), "id_" + available_langs[avl]));
								}
								
								if(p.getJSONObject("Poi").has("comments_" + available_langs[avl])) {
									if(poi.languageComments == null) {
										poi.languageComments = new HashMap<>();
									}
									
									poi.languageComments.put(available_langs[avl], Utilities.getJsonValue(p.getJSONObject("Poi"), "comments_" + available_langs[avl]));
								}
								
								
							}
							

							// City, Zone and Country are optional siblings of Poi; a missing one
							// leaves its name field at the Poi default.
							if(p.has("City")) {
								poi.City_name = Utilities.getJsonValue(p.getJSONObject("City"), "name");
							}	

							if(p.has("Zone")) {
								poi.Zone_name = Utilities.getJsonValue(p.getJSONObject("Zone"), "name");
							}	

							if(p.has("Country")) {
								poi.Country_name = Utilities.getJsonValue(p.getJSONObject("Country"), "name");
							}	
							
							// The video id is read only when Selection, configuration_data,
							// localConfig and video_config all exist. Each level is checked in
							// turn, so a gap at any depth skips the read instead of throwing.
							if((p.has("Selection")) && (p.getJSONObject("Selection").has("configuration_data"))) {

								if((p.getJSONObject("Selection").getJSONObject("configuration_data").has("localConfig"))) {

									if((p.getJSONObject("Selection").getJSONObject("configuration_data").getJSONObject("localConfig").has("video_config"))) {

										 poi.Selection_vimeo_url = Utilities.getJsonValue(p.getJSONObject("Selection").getJSONObject("configuration_data").getJSONObject("localConfig").getJSONObject("video_config") , "vimeo_id");
										 
										 Utilities.log("VIMEO " +  poi.Selection_vimeo_url );
										 
									}
									
								}
								
							}
							
							if(p.has("Comments")) {
								// The "Comments" key holds an object that itself wraps a
								// "Comments" array; its length is re-read on each pass.
								for(int j = 0 ; j < p.getJSONObject("Comments").getJSONArray("Comments").length() ; j++) {
									JSONObject co = p.getJSONObject("Comments").getJSONArray("Comments").getJSONObject(j);
									
									// Entries without a Comment object, or whose content is empty,
									// are skipped and never reach poi.Comments.
									if((co.has("Comment")) && (!Utilities.getJsonValue(co.getJSONObject("Comment"), "content").equals(""))) {
									
										Comment com = new Comment();
										com.id 	= Utilities.getJsonValue(co.getJSONObject("Comment"), "id");										
										com.poi_id	= poi.id;										
										// User is read without a has() check, so an accepted
										// comment lacking a User object throws JSONException and
										// ends parsing of the whole record.
										com.user_id 	= Utilities.getJsonValue(co.getJSONObject("User"), "id");
										com.total_score	= Utilities.getJsonValue(co.getJSONObject("Comment"), "total_score");
										com.title 	= Utilities.getJsonValue(co.getJSONObject("Comment"), "title");
										com.content	= Utilities.getJsonValue(co.getJSONObject("Comment"), "content");

										// An empty title falls back to the comment body, so title
										// always has text once content passed the filter above.
										if(com.title.equals("")) {
											com.title = com.content;
										}
										
										com.post_time 	= Utilities.getJsonValue(co.getJSONObject("Comment"), "post_time");

										com.User.id 	= Utilities.getJsonValue(co.getJSONObject("User"), "id");
										com.User.name 	= Utilities.getJsonValue(co.getJSONObject("User"), "name");
										com.User.username 	= Utilities.getJsonValue(co.getJSONObject("User"), "username");
										com.User.avatar 	= Utilities.getJsonValue(co.getJSONObject("User"), "avatar");
										
										// Created only when the first comment is accepted, so
										// poi.Comments stays null if none pass the filter.
										if(poi.Comments == null) {
											poi.Comments = new ArrayList<>();
										}
										
										poi.Comments.add(com);
										
										// Summary fields copy only the element at index 0; if that
										// one was skipped, later accepted comments do not fill
										// them. With three entries where the first has empty
										// content, Comments holds two items and Comment_id stays
										// unset.
										if(j == 0) {
											poi.Comment_id = com.id;										
											poi.Comment_avatar = com.User.avatar;
											poi.Comment_content = com.content;
											poi.Comment_user = com.User.name;
										}
										
									}
								}
								
							}
							
							if(p.has("Pictures")) {
								// Unlike Comments, this list is created as soon as the Pictures
								// key exists, so it can be empty rather than null.
								poi.Pictures = new ArrayList<>();
								
								for(int j = 0 ; j < p.getJSONObject("Pictures").getJSONArray("Pictures").length() ; j++) {
									JSONObject co = p.getJSONObject("Pictures").getJSONArray("Pictures").getJSONObject(j);
									if((co.has("Picture"))) {
										
										Picture pic 	= new Picture();
										pic.id		= Utilities.getJsonValue(co.getJSONObject("Picture"), "id");
										
										// Pictures tolerate a missing User object: user_id is set
										// only when one is present.
										if(co.has("User")) {
											pic.user_id 	= Utilities.getJsonValue(co.getJSONObject("User"), "id");
										}
										pic.poi_id	= Utilities.getJsonValue(co.getJSONObject("Picture"), "poi_id");
										pic.url		= Utilities.getJsonValue(co.getJSONObject("Picture"), "url");
										pic.url_thumbnail	= Utilities.getJsonValue(co.getJSONObject("Picture"), "url_thumbnail");										
										pic.deeplink	= Utilities.getJsonValue(co.getJSONObject("Picture"), "deeplink");
										pic.comments_count	= Utilities.getJsonValue(co.getJSONObject("Picture"), "comments_count");

										pic.description	= Utilities.getJsonValue(co.getJSONObject("Picture"), "description");
										
										poi.Pictures.add(pic);
										
									}
								}
								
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
							
							if(p.has("Subcategory")) {
								// The category name is taken from the Subcategory section, not
								// looked up from category_id.
								poi.Poi_category_name = Utilities.getJsonValue(p.getJSONObject("Subcategory"), "name");
							}
							
							if(p.has("Geocode")) {
								poi.Geocode_id = Utilities.getJsonValue(p.getJSONObject("Geocode"), "id");
								poi.Geocode_latitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "latitude");
								poi.Geocode_longitude = Utilities.getJsonValue(p.getJSONObject("Geocode"), "longitude");
								poi.Geocode_distance = Utilities.getJsonValue(p.getJSONObject("Geocode"), "distance");
							}
							
						}
					}
					
				}
				
				
			} catch (JSONException e) {
				// Parse failures are only printed; the caller still gets the Poi with whatever
				// fields were filled before the exception.
				e.printStackTrace();
			}
		}
		
		
		
		return poi;
	}

}
