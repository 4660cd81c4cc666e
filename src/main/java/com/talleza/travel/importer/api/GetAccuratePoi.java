/*
 * Maps a JSON reply whose "data" object wraps a "pois" list of PoiSuggestionAccurate entries,
 * alongside status and code strings.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.PoiSuggestionAccurate;

import java.util.ArrayList;
import java.util.List;

public class GetAccuratePoi{
	
	@SerializedName("response")
	public Response response = new Response();
	
	/**
	 * Static, so it needs no outer instance; its list starts empty.
	 */
	public static class Data{		
		@SerializedName("pois")
		public List<PoiSuggestionAccurate> pois = new ArrayList<PoiSuggestionAccurate>();
	}
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		@SerializedName("data")
		public Data data = new Data();
	}
}
