/*
 * Fetches the likes list from /pois/get_likes with the same cache-then-network scheme as the
 * destination loader. A CacheModel entry keyed by the MD5 of the class name plus imploded params
 * is tried first when fromCache is true. The network result is parsed with Gson and cached only
 * when its status is "ok".
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiPoisGetLikes extends ApiBase {
    private Context mContext;
	
	public ApiPoisGetLikes(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public PoisGetLikes getData(String[] params, Boolean fromCache, int protectedCache) {
		String request = api_domain + "/pois/get_likes";
		PoisGetLikes mPoisGetLikes = new PoisGetLikes();
		Gson gson = new Gson();
        String cacheKey = Utilities.md5("ApiPoisGetLikes"+implodeParams(mContext, params));
		
		if (fromCache){
			CacheModel mApiBaseObject = CacheModel.getByKey(mContext, cacheKey);
			if (mApiBaseObject.CACHE_DATA.length() > 0){
				mPoisGetLikes = gson.fromJson(mApiBaseObject.CACHE_DATA, PoisGetLikes.class);
				mPoisGetLikes.fromCache = true;
			}
		}
		
		// The network is used on a cache miss or when cached data is not "ok".
		if (!mPoisGetLikes.response.status.equals("ok")){
			try{
				Object out = getPostStream (mContext, request, params);
				
				// The result is always cast to a stream. The empty String returned offline raises
				// ClassCastException, which the silent catch below absorbs, so the empty or cached
				// object is returned.
				Reader reader = new InputStreamReader((InputStream)out );
				try {
					mPoisGetLikes = gson.fromJson(reader, PoisGetLikes.class);
				} finally {
				
					((InputStream)out).close();
				}

				if (mPoisGetLikes.response.status.equals("ok")){
				    CacheModel mApiBaseObject = new CacheModel();
					mApiBaseObject.CACHE_KEY = cacheKey;
					mApiBaseObject.CACHE_LAST_UPDATED = Utilities.getTimestamp();
				    mApiBaseObject.CACHE_DATA = gson.toJson(mPoisGetLikes);
				    mApiBaseObject.PROTECTED = protectedCache;
				    mApiBaseObject.save(mContext);
				}
			} catch (OutOfMemoryError e){
		    		e.printStackTrace();
			} catch (Exception e){

			}
		}
		
		return mPoisGetLikes;
	}
}
