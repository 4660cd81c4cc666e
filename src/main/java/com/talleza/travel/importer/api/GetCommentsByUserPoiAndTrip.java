/*
 * Maps a JSON reply listing a user's comments, each with POI ids, the comment and its pictures,
 * and stores or restores that reply through the local cache. setOnCache writes the whole object as
 * JSON under a key built from TAG_URL and the key parameters. getFromCache rebuilds it from the
 * key built the same way, so both calls need matching TAG_URL and parameters to meet.
 */
package com.talleza.travel.importer.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.CommentModel;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.response.ApiBaseResponse;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtiene todos los comentarios de un usuario para un POI y un viaje específicos
 */

public class GetCommentsByUserPoiAndTrip extends ApiBaseResponse{
		
		/**
		 * SERIALIZERS
		 */
		@SerializedName("response")
		public Response response = new Response();

		
		public class Response{
			@SerializedName("status")
			public String status = "";
			
			@SerializedName("code")
			public String code = "";
			
			/**
			 * The JSON key "data" fills the list named info.
			 */
			@SerializedName("data")
			public List<CommentsByUserPoiAndTrip> info = new ArrayList<CommentsByUserPoiAndTrip>(); 			
		}
		
		/**
		 * One entry of the reply, keyed "PoiInfo", "Comment" and "Pictures" in the JSON.
		 */
		public static class CommentsByUserPoiAndTrip {
			@SerializedName("PoiInfo")
			public PoiInfo POI_INFO = new PoiInfo();
			
			@SerializedName("Comment")
			public CommentModel COMMENT = new CommentModel();
			
			@SerializedName("Pictures")
			public List<Picture> PICTURES = new ArrayList<Picture>();
		}
		
		public static class PoiInfo {
			@SerializedName("id")
			public String id = "";
			
			@SerializedName("original_id")
			public String original_id = "";	
		}

		/**
    	 * Get element from local Cache
    	 * @param mContext (Context)
    	 * @param mCacheKeyParams (String[])
    	 * @return convertedObject (GetCommentsByUserPoiAndTrip), empty if nothing is cached
    	 */
    	@Override
    	public Object getFromCache(Context mContext, String TAG_URL, String[] mCacheKeyParams){
    		// Returned as is, with an empty info list, when no cached text exists.
    		GetCommentsByUserPoiAndTrip mGetCityPage = new GetCommentsByUserPoiAndTrip();
    		
    		CacheModel mCacheModel = CacheModel.getByKey(mContext, getCacheKey(mContext, TAG_URL, mCacheKeyParams));
    		
    		// Empty cached text means nothing is stored for this key, so the JSON parse is
    		// skipped.
    		if (mCacheModel.CACHE_DATA.length() > 0){
        		mGetCityPage = new Gson().fromJson(mCacheModel.CACHE_DATA, GetCommentsByUserPoiAndTrip.class);	
    		} 
    		
    		return mGetCityPage;
    	}
    	
    	
    	/**
    	 * Set element to local Cache
    	 * @param mContext (Context)
    	 * @param mCacheKeyParams (String[])
    	 * @param protectedInCache (int)
    	 */
    	@Override
    	public void setOnCache(Context mContext, String TAG_URL, String[] mCacheKeyParams, int protectedInCache){
    		CacheModel mCacheModel = new CacheModel();
    		// Built with the same helper getFromCache uses, so equal arguments give the same key.
    		mCacheModel.CACHE_KEY = getCacheKey(mContext, TAG_URL, mCacheKeyParams);
    		mCacheModel.CACHE_LAST_UPDATED = Utilities.getTimestamp(); 
    		// Serializes this whole object, so getFromCache can parse it back into the same class.
    		mCacheModel.CACHE_DATA = new Gson().toJson(this);		
    		mCacheModel.PROTECTED = protectedInCache;
    		   		
    		mCacheModel.save(mContext);
    	}
}
