/*
 * Maps a JSON reply of status and code strings plus an integer under the "data" key, read into
 * TRIP_ID, which defaults to 0.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;

public class CreateTripFromAlbum{
	
	@SerializedName("response")
	public Response response = new Response();
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		@SerializedName("data")
		public int TRIP_ID = 0;
	}
}
