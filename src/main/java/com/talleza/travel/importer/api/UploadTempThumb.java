/*
 * Maps a JSON reply whose string "data" key fills url, beside status and code strings; all three
 * start empty.
 */
package com.talleza.travel.importer.api;

import com.google.gson.annotations.SerializedName;

public class UploadTempThumb{
	
	@SerializedName("response")
    public Response response = new Response();
    	
    public class Response{
    	@SerializedName("status")
    	public String status = "";
    	
    	@SerializedName("code")
    	public String code = "";
    	
    	@SerializedName("data")
    	public String url = "";
    }

}
