package com.evsavel.app.entities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evsavel.app.api.ApiPoisGetPoi;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.model.NearbyPoi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A POI as the G1 API parsers fill it from the JSON blocks Poi, City, Zone, Country, Geocode,
 * Picture and Comment (field names are block_field), with its experiences and pictures.
 */
public class Poi {

	public String id = "";
	public String poi_id = "";

	public String Poi_name = "";
	public String Poi_address = "";
	public String Poi_base_uri = "";
	public String Poi_category_group = "";
	public String Poi_category_id = "";
	public String Poi_category_name = "";
	public String Poi_subcategory_id = "";
	public String Poi_extracategory_id = "";
	public String Poi_city_id = "";
	public String Poi_zone_id = "";
	public String Poi_country_id = "";
	public String Poi_experiences_count = "";
	public String Poi_quality_programme = "";
	public String Poi_selection = "";
	public String Poi_special_score = "";
	public String Poi_total_score = "";
	public String Poi_starred = "";
	public String Poi_telephone = "";
	public String Poi_website = "";
	public String Poi_zip = "";
	public String Poi_view_map_zoom = "";

	public String City_name = "";
	public String Zone_name = "";
	public String Country_name = "";

	public String Geocode_id = "";
	public String Geocode_latitude = "";
	public String Geocode_longitude = "";
	public String Geocode_distance = "";

	public String Picture_hashcode = "";
	public String Picture_70_70 = "";
	public String Picture_184_92 = "";
	public String Picture_240_240 = "";
	public String Picture_308_204 = "";
	public String Picture_500_500 = "";
	public String Picture_624_424 = "";
	public String Picture_980_880 = "";
	public String Picture_1024_1024 = "";

	public String Comment_id = "";
	public String Comment_user = "";
	public String Comment_avatar = "";
	public String Comment_content = "";

	public String Selection_vimeo_url = "";

	/** The id of this POI in each language. */
	public HashMap<String, String> ids;
	/** The number of experiences in each language. */
	public HashMap<String, String> languageComments;

	public ArrayList<Comment> Comments;
	public ArrayList<Picture> Pictures;

	/** The event the server sent back with a publication, if any. */
	public EvsavelEvent evsavel_event;

	/** An entry of the Factual places source, which has no POI id. */
	public Boolean fromFactual = false;
	/** True once a Poi block was read. */
	public Boolean setted = false;

	/** Loads the POI with this id (from the cache when there is one) into this object. */
	public void setFromId(Context mContext, String poiId) {
		String[] params = { "id=" + poiId, "total_pictures=4" };
		Poi loaded = new ApiPoisGetPoi(mContext).getData(params, true);
		if (loaded == null) return;
		for (Field f : Poi.class.getFields()) {
			try {
				f.set(this, f.get(loaded));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/** The POI name as shown in lists: trimmed, with runs of blanks made one space. */
	public static String removeStopwords(Context mContext, String name) {
		if (name == null) return "";
		return name.trim().replaceAll("\\s+", " ");
	}

	public static void openActivity(Activity mContext, NearbyPoi poi) {
		startActivity(mContext, poi.id);
	}

	public static void startActivity(Activity mContext, String poiId) {
		Bundle b = new Bundle();
		b.putString("id", poiId);
		Router.startPoiActivity(mContext, b, null);
	}
}
