/*
 * Loads a full destination record, cache first. With fromCache true it reads the CacheModel entry
 * under an MD5 key of the class name plus the imploded params. It goes to the network only when
 * that gives no response status of "ok". A live response is parsed with Gson, and if its status is
 * "ok" it is saved under the same key with the current timestamp and protectedCache.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.model.CacheModel;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ApiMobileGetFullDestination extends ApiBase {
    private Context mContext;
	
	public ApiMobileGetFullDestination(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public MobileGetFullDestination getData(String[] params, Boolean fromCache, int protectedCache) {
		String request = api_domain + "/mobile/get_full_destination";
		MobileGetFullDestination mMobileGetFullDestination = new MobileGetFullDestination();
		Gson gson = new Gson();
		// The key depends on param order, e.g. {"id=5"} hashes "ApiMobileGetFullDestinationid=5&".
		String cacheKey = Utilities.md5("ApiMobileGetFullDestination"+implodeParams(mContext, params));
		
		if (fromCache){
			CacheModel mApiBaseObject = CacheModel.getByKey(mContext, cacheKey);
			// An empty CACHE_DATA means there is no usable entry, and the default object is kept.
			if (mApiBaseObject.CACHE_DATA.length() > 0){
				mMobileGetFullDestination = gson.fromJson(mApiBaseObject.CACHE_DATA, MobileGetFullDestination.class);
				mMobileGetFullDestination.fromCache = true;
				Utilities.log("MobileGetFullDestination from cache");
			}
		}
		
		// This one check covers both a cache miss and a cached response whose status is not "ok".
		if (!mMobileGetFullDestination.response.status.equals("ok")){
			try{
				Utilities.log("MobileGetFullDestination apiRequest");
				Object out = getPostStream (mContext, request, params);	
				
				if (out instanceof InputStream){
					Reader reader = new InputStreamReader((InputStream)out );
					try {
						mMobileGetFullDestination = gson.fromJson(reader, MobileGetFullDestination.class);
					
					} finally {
						((InputStream)out).close();
					}

					// Only "ok" responses are cached, so a failed reply never replaces a good
					// entry.
					if (mMobileGetFullDestination.response.status.equals("ok")){
						try{
							Utilities.log("MobileGetFullDestination cachingData");
							
							CacheModel mApiBaseObject = new CacheModel();
							mApiBaseObject.CACHE_KEY = cacheKey;
							mApiBaseObject.CACHE_LAST_UPDATED = Utilities.getTimestamp();
						    mApiBaseObject.CACHE_DATA = gson.toJson(mMobileGetFullDestination);
						    mApiBaseObject.PROTECTED = protectedCache;
						    mApiBaseObject.save(mContext);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
		return mMobileGetFullDestination;
	}
}
