/*
 * Describes a candidate point of interest with its distance, coordinates and score, read by Gson
 * from JSON or by getByCursor from a cursor row.
 */
package com.evsavel.app.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PoiSuggestion {
	public int id = 0;
	@SerializedName("distance") public double distance = 0;
	@SerializedName("poi_name") public String poi_name = "";
	@SerializedName("poi_id") public int poi_id = 0;
	@SerializedName("latitude") public double latitude = 0;
	@SerializedName("longitude") public double longitude = 0;
	@SerializedName("special_score") public int special_score = 0;
	public String address = "";
	
	public static PoiSuggestion getByCursor(Cursor c) {
		PoiSuggestion p = new PoiSuggestion();
		p.id = c.getInt(c.getColumnIndex("id"));
		p.distance = c.getDouble(c.getColumnIndex("distance"));
		// Prefixing "" turns a NULL name or address into the text "null" rather than a null
		// reference.
		p.poi_name = ""+c.getString(c.getColumnIndex("poi_name"));
		p.address = ""+c.getString(c.getColumnIndex("address"));
		p.poi_id = c.getInt(c.getColumnIndex("poi_id"));
		p.latitude = c.getDouble(c.getColumnIndex("latitude"));
		p.longitude = c.getDouble(c.getColumnIndex("longitude"));
		p.special_score = c.getInt(c.getColumnIndex("special_score"));
		return p;
	}
	
	/**
	 * Returns the first suggestion with a matching poi_id, or null when none matches or the list
	 * is empty.
	 */
	public static PoiSuggestion getByPoiId(ArrayList<PoiSuggestion> accurate_pois, int poi_id) {
		for (PoiSuggestion suggestion : accurate_pois) {
			if (suggestion.poi_id==poi_id) {
				return suggestion;
			}
		}
		return null;
	}
	
}
