/*
 * Builds signed POST requests to the app's web API and defines the getData contract for endpoint
 * subclasses. getPostParams turns "key=value" strings into form pairs and appends lang, public_key
 * and timestamp. getSignature hashes a canonical phrase of those pairs plus the private key. post,
 * getPostStream and getStream send the same pair list through Protocol.Post with that signature in
 * an "x-evsavel-auth" header. The API host is chosen from string resources by build type, and the
 * signed path is the request URL with that host removed.
 */
package com.evsavel.app.model.api;

import android.content.Context;

import com.adobe.xmp.impl.Base64;
import com.evsavel.app.Evsavel;
import com.evsavel.app.R;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.SntpClient;
import com.evsavel.app.utilities.Utilities;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import oauth.signpost.OAuth;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class ApiBase {
	/**
	 * Host prefix from resources, debug or release; it stays null when the constructor is given a
	 * null context.
	 */
	protected String api_domain;
			
	public ApiBase (Context mContext){
		if (mContext != null){
			api_domain = (Evsavel.isDebugBuild(mContext))? mContext.getString(R.string.debug_api_domain):mContext.getString(R.string.api_domain);
		}
	}
	
	public static String getLangIso (Context mContext){
		return mContext.getString(R.string.lang_iso);
	}
	
	/**
	 * Each endpoint subclass fetches and parses its response here; protectedCache is the flag
	 * stored with any cache entry the subclass writes.
	 */
	public abstract Object getData(String[] params, Boolean fromCache, int protectedCache);
	
	public String post  (Context mContext, String domain, String[] params){
    	String api_domain = (Evsavel.isDebugBuild(mContext))? mContext.getString(R.string.debug_api_domain):mContext.getString(R.string.api_domain);
		ArrayList<NameValuePair> post_params = getPostParams(mContext, params);
		// Only the path is signed, so the host prefix is stripped first. The list that was signed
		// is the list that is posted, so the timestamp inside it is taken only once.
		String signature = getSignature(mContext, domain.replace(api_domain, "").trim(), post_params);
		return (String) Protocol.Post(mContext, domain, post_params, "x-evsavel-auth", signature, true);
	}
	
    /**
     * Puts "&" after every element, e.g. {"a=1","b=2"} gives "a=1&b=2&"; null gives "". Subclasses
     * use the result in cache keys, so the order of params matters.
     */
    public static String implodeParams (Context mContext, String[] params){
      String out = "";
      if (params != null){
          for(int i=0; i<params.length; i++){
          	out += params[i] +"&";
          }
      }
      return out;
    }
    
    /**
     * params must not be null, because its length is read before the loop.
     */
    public static ArrayList<NameValuePair> getPostParams (Context mContext, String[] params){
      ArrayList<NameValuePair> post_params = new ArrayList<NameValuePair>(params.length);
      BasicNameValuePair cParams;
      String[] key_value;
      for (int i=0; i<params.length; i++){
    	  // split breaks on every "=", so only the first piece is used as the key. The value is
    	  // taken from the original string after the first "=", so "q=a=b" keeps the value "a=b".
    	  // An entry with a blank key is dropped, and "flag" or "flag=" gets an empty value.
    	  key_value = params[i].split("=");
    	  if (key_value[0].trim().length() > 0){
	    	  if (key_value.length > 1){
	    		  cParams = new BasicNameValuePair(key_value[0], params[i].substring(key_value[0].length()+1));
	    		  post_params.add(cParams);
	    	  } else {
	    		  cParams = new BasicNameValuePair(key_value[0], "");
	    		  post_params.add(cParams);
	    	  }
    	  }
      }
      
      post_params.add(new BasicNameValuePair("lang", mContext.getString(R.string.lang_iso)));
      post_params.add(new BasicNameValuePair("public_key", mContext.getString(R.string.api_public_key)));
      // Network time is preferred; a result below the fixed lower bound is treated as unusable and
      // replaced by the device clock.
      long timestamp = SntpClient.getCurrentTimeStamp(mContext);
      if (timestamp < 1376469652L){
		  // FALLBACK TIMESTAMP!
		  timestamp = Utilities.getTimestamp ();
      }
      post_params.add(new BasicNameValuePair("timestamp", timestamp+""));
      return post_params;
    }
    
	public static String getSignature (Context mContext, String domain, ArrayList<NameValuePair> post_params){
	  // The phrase is "POST <path>\n?", then each pair as name=percent-encoded value followed by
	  // "&" in list order, then private_key=<key>. For example, path /pois/get_likes with first
	  // pair lang=en starts "POST /pois/get_likes\n?lang=en&", so reordering the pairs changes the
	  // signature.
	  String signaturePhrase = "POST "+domain+"\n?";
    	
	  for (NameValuePair param:post_params) {
		  signaturePhrase += param.getName()+"="+OAuth.percentEncode(param.getValue())+"&";  
	  }
	  
	  signaturePhrase += "private_key="+mContext.getString(R.string.private_api_key);
	  String signature = "";
    	
	  // If the hash fails, the exception is printed and the Base64 of an empty signature is
	  // returned.
	  try {
		  signature = Utilities.computeSignature(signaturePhrase, "android");
	  } catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
	  } catch (GeneralSecurityException e) {
		  e.printStackTrace();
	  }
    	
	  return Base64.encode(signature);
	}
	
   /**
    * domain must already be a full URL including the host. The method returns whatever
    * Protocol.Post returns when a connection is reported, and the empty string when there is none.
    */
   public static Object getPostStream (Context mContext, String domain, String[] params){
    	String out = "";
        
        if (out.length() == 0){
        	if (Network.haveInternetConnection(mContext)){
        		ArrayList<NameValuePair> post_params = getPostParams(mContext, params);
        		String api_domain = (Evsavel.isDebugBuild(mContext))? mContext.getString(R.string.debug_api_domain):mContext.getString(R.string.api_domain);
        		String signature = getSignature(mContext, domain.replace(api_domain, "").trim(), post_params);
        		
        		Object result = Protocol.Post(mContext, domain, post_params, "x-evsavel-auth", signature, false);
        		
        		return result;
        	}
        }
        
        return out;
    }
    
 /**
  * Here domain is only a path, and the host is put in front of it. Otherwise the method behaves
  * like getPostStream.
  */
 public static Object getStream (Context mContext, String domain, String[] params){
        String api_domain = (Evsavel.isDebugBuild(mContext))? mContext.getString(R.string.debug_api_domain):mContext.getString(R.string.api_domain);
        domain = api_domain  + domain;
        String out = "";
        
        if (out.length() == 0){
        	if (Network.haveInternetConnection(mContext)){
        		ArrayList<NameValuePair> post_params = getPostParams(mContext, params);
        		String signature = getSignature(mContext, domain.replace(api_domain, "").trim(), post_params);
        		
        		Object result = Protocol.Post(mContext, domain, post_params, "x-evsavel-auth", signature, false);
        		
        		return result;
        	}
        }
        
        return out;
    }
    
}
