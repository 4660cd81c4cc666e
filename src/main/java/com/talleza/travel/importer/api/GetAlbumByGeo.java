/*
 * Maps a JSON reply whose "data" key holds a flat list of Location entries, plus status and code
 * strings.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Location;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumByGeo {
	@SerializedName("response")
	public Response response = new Response();
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		/**
		 * Starts empty, so reading it before a parse yields no locations.
		 */
		@SerializedName("data")
		public List<Location> data = new ArrayList<Location>();
	}
}
