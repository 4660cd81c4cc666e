/*
 * Maps a JSON reply whose "data" key holds a list of Location groups, each group itself a list,
 * plus status and code strings.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Location;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumByGeoMulti {
	@SerializedName("response")
	public Response response = new Response();
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		@SerializedName("data")
		public List<ArrayList<Location>> data = new ArrayList<ArrayList<Location>>();
	}
}
