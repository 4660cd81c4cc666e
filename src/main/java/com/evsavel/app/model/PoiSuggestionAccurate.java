/*
 * Maps a nested JSON suggestion in which the address sits under PoiData, then Poi. The nested
 * objects start non-null, so poi_data.poi.address can be read before any value is assigned.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class PoiSuggestionAccurate {
	@SerializedName("id") public int id = 0; 
	@SerializedName("name") public String name = ""; 
	@SerializedName("special_score") public int special_score = 0; 
	@SerializedName("distance") public double distance = 0;
	@SerializedName("PoiData") public PoiData poi_data = new PoiData();
	
	public static class PoiData {
		@SerializedName("Poi") public Poi poi = new Poi();
		@SerializedName("Geocode") public Geocode geocode = new Geocode();  
	}
	
	public static class Poi {
		@SerializedName("address") public String address = "";
	}
	
}
