/*
 * Retrieves a POI's pictures from /pois/get_pictures and builds one Picture for each array entry
 * that carries a Picture object. The image URL depends on the device: tablets get the 1024x1024
 * thumbnail when the entry offers one, and other devices get the plain url. User details are added
 * only when the entry includes a User object. Parsing errors and OutOfMemoryError are both caught,
 * and the method returns whatever it had built.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiPoisGetPictures extends WsProxy {
	
	/**
	 * Used both for post and for the tablet check inside the loop, so it must stay set until
	 * parsing finishes; it is cleared only afterwards.
	 */
	private Context mContext;
	
	public ApiPoisGetPictures(Context context) {
		super(context);
		this.mContext = context;
	}
	
	@Override
	public ArrayList<Picture> getData(String[] params, Boolean from_cache) {
		
		ArrayList<Picture> pictures = new ArrayList<Picture>();
		
		String request = api_domain+"/pois/get_pictures";
		String out = post(this.mContext, request, params, from_cache);
		
		if (!out.equals("")){
			try {
				JSONObject in = new JSONObject(out);
				JSONObject response = in.getJSONObject("response");

				if (response.getString("status").equals("ok")){
					JSONObject data = response.getJSONObject("data");
					if (data.has("Pictures")){
						for (int j = 0; j < data.getJSONArray("Pictures").length(); j++) {
							JSONObject co = data.getJSONArray("Pictures").getJSONObject(j);
							if (co.has("Picture")) {
								Picture pic = new Picture();
								
								pic.ID = Utilities.getJsonValue(co.getJSONObject("Picture"), "id");			
								pic.POI_ID = Utilities.getJsonValue(co.getJSONObject("Picture"), "poi_id");	
								// On a tablet where Thumbnails.thumb_1024x1024 is present, URL
								// takes that value. On a tablet without it, or on a phone, URL
								// falls back to Picture.url.
								if (Utilities.isTablet(mContext) && co.has("Thumbnails") && co.getJSONObject("Thumbnails").has("thumb_1024x1024") ) {
									pic.URL = Utilities.getJsonValue(co.getJSONObject("Thumbnails"), "thumb_1024x1024");
								} else {
									pic.URL = Utilities.getJsonValue(co.getJSONObject("Picture"), "url");
								}
								pic.URL_THUMBNAIL = Utilities.getJsonValue(co.getJSONObject("Picture"), "url_thumbnail");	
								pic.DEEPLINK = Utilities.getJsonValue(co.getJSONObject("Picture"), "deeplink");
								pic.COMMENTS_COUNT = Utilities.getJsonValue(co.getJSONObject("Picture"), "comments_count");
								pic.DESCRIPTION = Utilities.getJsonValue(co.getJSONObject("Picture"), "description");
								
								if (co.has("User")) {
									pic.USER_ID = Utilities.getJsonValue(co.getJSONObject("User"), "id");	
									pic.USER_NAME = Utilities.getJsonValue(co.getJSONObject("User"), "name");
									pic.USER_AVATAR = Utilities.getJsonValue(co.getJSONObject("User"), "avatar");
								}
								pictures.add(pic);
							}
						}
					}
	            }
			
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError during parsing is handled like a JSON error, so the caller
				// gets the pictures built before it.
				e.printStackTrace();
			}
			
		}
		
		this.mContext = null;
	
        return pictures;
	}
	
}
