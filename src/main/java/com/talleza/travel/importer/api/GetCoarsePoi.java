/*
 * Maps a JSON reply whose "data" key holds a plain list of PoiSuggestion entries, alongside the
 * status and code strings.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.PoiSuggestion;

import java.util.ArrayList;
import java.util.List;

public class GetCoarsePoi {
	@SerializedName("response")
	public Response response = new Response();
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		@SerializedName("data")
		public List<PoiSuggestion> data = new ArrayList<PoiSuggestion>();
	}
}
