/*
 * Fetches the points of interest a user has contributed from users contributed_pois, retrying live
 * when a cached read is empty. Each data entry becomes a NearbyPoi with id, name, selection and
 * the "308x204" thumbnail. Live "ok" replies are cached, and a JSON error ends parsing and returns
 * the POIs built so far.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.model.NearbyPoi;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiUsersContributedPois extends WsProxy
{
	private Context mContext;

	public ApiUsersContributedPois(Context context){
		super(context);
		mContext = context;
	}
	
	public ArrayList<NearbyPoi> getData( String[] params, Boolean from_cache )
	{
		ArrayList<NearbyPoi> Pois = new ArrayList<NearbyPoi>();
		
		String requesturl = api_domain + "/users/contributed_pois";
		String out = post(mContext, requesturl, params, from_cache );
		
		// from_cache stays true after this retry, so the live reply fetched here is not cached.
		if ( from_cache && out.equals("") )
			out = post(mContext, requesturl, params, false );
		
		if ( !out.equals("") ){
			try {
				JSONObject jObject = new JSONObject( out );
				JSONObject response = jObject.getJSONObject("response");
				String status = response.getString("status");			
				if ( status.equals("ok") ){

					if ( !from_cache )
						cacheData(mContext, requesturl, params, out);
					
					JSONArray PoiList = response.getJSONArray("data");
					for (int i = 0; i < PoiList.length(); i++) {
						NearbyPoi poi = new NearbyPoi();
						JSONObject p = PoiList.getJSONObject(i);
						// An entry without "Poi" is still added as an empty NearbyPoi, so the list
						// matches the data array in length up to any parse error.
						if ( p.has("Poi") ){
							poi.id = Utilities.getJsonValue( p.getJSONObject("Poi") , "id");
							poi.name = Utilities.getJsonValue( p.getJSONObject("Poi") , "name");
							poi.selection = Utilities.getJsonValue( p.getJSONObject("Poi") , "selection");
							if ( p.has("Thumbnail") )
								poi.thumbnail = Utilities.getJsonValue( p.getJSONObject("Thumbnail") , "308x204");
						}						
						Pois.add(poi);
					 }					
				}
			} catch (JSONException e) {
			}
		}

		// The context is cleared, so later calls on this instance would pass null to post.
		mContext=null;
		
		return Pois;
	}
	
}
