/*
 * Maps a JSON reply whose "data" key is an array of objects, each carrying an "elements" list of
 * PoiImageItem, so each array object becomes one Elements entry.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.PoiImageItem;

import java.util.ArrayList;
import java.util.List;

public class GetCoarseCluster {
	@SerializedName("response")
	public Response response = new Response();	
	
	/**
	 * One array object from "data", with its images under the "elements" key.
	 */
	public static class Elements {
		@SerializedName("elements")
		public List<PoiImageItem> elements = new ArrayList<PoiImageItem>();
	}
	
	public class Response{
		@SerializedName("status")
		public String status = "";
		
		@SerializedName("code")
		public String code = "";
		
		@SerializedName("data")
		public ArrayList<Elements> data = new ArrayList<Elements>();
	}
}
