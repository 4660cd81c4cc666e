/*
 * Base for API response models: it builds signed POST and GET requests and retries them, and it
 * defines the cache contract that subclasses fill in. getStreamByPost builds the parameter list
 * with getPostParams, signs it with getSignature, and sends it through Protocol.Post.
 * getStreamByGet builds a query URL with getSignedUrlForGetRequest, signs it with
 * getSignatureForGet, and calls Protocol.Get. Both loops stop at the first non-null result.
 * Subclasses key cached JSON by getCacheKey, which hashes the URI together with implodeParams of
 * the same params.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.adobe.xmp.impl.Base64;
import com.evsavel.app.Evsavel;
import com.evsavel.app.R;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.SntpClient;
import com.evsavel.app.utilities.Utilities;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import oauth.signpost.OAuth;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public abstract class ApiBaseResponse {

    /**
     * Implementations either return a deserialized copy of a stored entry or return null when they
     * do not cache.
     */
    public abstract Object getFromCache(Context mContext, String requestURI, String[] params);
    public abstract void setOnCache(Context mContext, String requestURI, String[] params, int protected_in_cache);

    /**
     * The key is the MD5 of the URL followed by every param and "&", so {"id=5"} hashes "…/uri" +
     * "id=5&"; the same params in another order give a different key.
     */
    public static String getCacheKey(Context mContext, String url, String[] params){
        return Utilities.md5(url + implodeParams(mContext, params));
    }

    public static String getLangIso(Context mContext){
        return mContext.getString(R.string.lang_iso);
    }

    /**
     * Each entry is split on its first "=": "q=a=b" becomes ("q", "a=b"), "flag" or "k=" become an
     * empty value, and an entry with a blank name such as "=x" is dropped. lang, public_key and
     * timestamp are then appended after the caller's params.
     */
    public static ArrayList<NameValuePair> getPostParams(Context mContext, String[] params){

        ArrayList<NameValuePair> post_params = new ArrayList<NameValuePair>(params.length);
        for (int i = 0; i < params.length; i++){
            String[] tmp = params[i].split("=");
            if (tmp[0].trim().length() > 0){
                if (tmp.length > 1){
                    // The value is taken from the original string rather than from tmp[1], so any
                    // "=" inside the value is kept.
                    post_params.add(new BasicNameValuePair(tmp[0], params[i].substring(tmp[0].length() + 1)));
                }else{
                    post_params.add(new BasicNameValuePair(tmp[0], ""));
                }
            }
        }
        post_params.add(new BasicNameValuePair("lang", mContext.getString(R.string.lang_iso)));
        post_params.add(new BasicNameValuePair("public_key", mContext.getString(R.string.api_public_key)));

        SntpClient.getCurrentTimeStamp(mContext);
        post_params.add(new BasicNameValuePair("timestamp", "" + SntpClient.getCurrentTimeStamp(mContext)));

        return post_params;
    }

    /**
     * The string to sign is "POST <uri>\n?" followed by each name=value pair with a
     * percent-encoded value and a trailing "&", then "private_key=<key>" last. The parameter order
     * therefore has to match the order in which the request sends them.
     */
    public static String getSignature(Context mContext,String requestURI, ArrayList<NameValuePair> post_params){
        String signatura = "";
        try {
            signatura = "POST " + requestURI + "\n?";

            for (NameValuePair param : post_params) {
                signatura += param.getName() + "=" + OAuth.percentEncode(param.getValue()) + "&";
            }
            signatura += "private_key=" + mContext.getString(R.string.private_api_key);

            String hmac = "";
            try {
                // If signing throws, hmac stays empty and an encoding of the empty string is
                // returned instead of an exception.
                hmac = Utilities.computeSignature(signatura, "android");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            return Base64.encode(hmac);
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The GET form signs "GET <uri>&private_key=<key>", where uri already carries the full query
     * string built by getSignedUrlForGetRequest.
     */
    public static String getSignatureForGet(Context mContext,String requestURI){
        String signatura = "GET " + requestURI + "&private_key=" + mContext.getString(R.string.private_api_key);

        String hmac = "";
        try {
            hmac = Utilities.computeSignature(signatura, "android");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return Base64.encode(hmac);
    }


    /**
     * The debug or release domain is chosen by build type. The signature covers only the path
     * after the domain.
     */
    public static Object getStreamByPost(Context mContext, String method, String[] params){
        String api_domain;
        if (Evsavel.isDebugBuild(mContext)){
            api_domain = mContext.getString(R.string.debug_api_domain);
        }else{
            api_domain = mContext.getString(R.string.api_domain);
        }

        String url = api_domain + method;
        Object data = null;
        int maxTries = 1;
        // This makes up to 10 attempts and sleeps 2 s after each null result, including the last
        // one, so total failure costs about 20 s of sleeping plus request time. The method blocks,
        // so call it off the UI thread.
        while(data == null && maxTries <= 10){
            // The params and signature are rebuilt on every attempt, so each retry carries a fresh
            // timestamp.
            ArrayList<NameValuePair> post_params = getPostParams(mContext, params);
            String signatura = getSignature(mContext, url.replace(api_domain,"").trim(), post_params);
            data = Protocol.Post(mContext, url, post_params, "x-evsavel-auth", signatura,false);
            maxTries++;
            if (data == null){
                try{ Thread.sleep(2000); }catch (Exception e){}
            }
        }

        return data;
    }


    /**
     * Builds the same parameter list as getPostParams and appends it to url as a UTF-8
     * form-encoded query, adding "?" only when url does not already end with one.
     */
    public static String getSignedUrlForGetRequest(Context mContext, String url, String[] params){
        ArrayList<NameValuePair> post_params = new ArrayList<NameValuePair>(params.length);
        for (int i = 0; i < params.length; i++){
            String[] tmp = params[i].split("=");
            if (tmp[0].trim().length() > 0){
                if (tmp.length > 1){
                    post_params.add(new BasicNameValuePair(tmp[0], params[i].substring(tmp[0].length() + 1)));
                }else{
                    post_params.add(new BasicNameValuePair(tmp[0], ""));
                }
            }
        }
        post_params.add(new BasicNameValuePair("lang", mContext.getString(R.string.lang_iso)));
        post_params.add(new BasicNameValuePair("public_key", mContext.getString(R.string.api_public_key)));
        long timestamp = SntpClient.getCurrentTimeStamp(mContext);
        // When the SNTP value is below this fixed cutoff, the local timestamp is used instead.
        if (timestamp<1376469652){
            timestamp = Utilities.getTimestamp();
        }
        post_params.add(new BasicNameValuePair("timestamp", "" + timestamp));
        if (!url.endsWith("?"))
            url+="?";
        String parameters = URLEncodedUtils.format(post_params, "utf-8");
        return url+parameters;
    }

    public static Object getStreamByGet(Context mContext, String method, String[] params){

        String api_domain;
        if (Evsavel.isDebugBuild(mContext)){
            api_domain = mContext.getString(R.string.debug_api_domain);
        }else{
            api_domain = mContext.getString(R.string.api_domain);
        }

        String url = api_domain.replace("v3", "v2").replace("sandbox", "v2") + method;
        Object data = null;
        int maxTries = 1;

        while(data == null && maxTries <= 10){
            String signedUrl = getSignedUrlForGetRequest(mContext,url,params);
            String signatura = getSignatureForGet(mContext, signedUrl.replace(api_domain.replace("v3", "v2").replace("sandbox", "v2"),"").trim());
            data = Protocol.Get(mContext, signedUrl, "x-evsavel-auth", signatura,false);
            maxTries++;
            if (data == null){
                try{ Thread.sleep(2000); }catch (Exception e){}
            }
        }

        return data;
    }

    /**
     * Returns "" for null, and otherwise every param followed by "&": {"a=1","b=2"} gives
     * "a=1&b=2&".
     */
    public static String implodeParams(Context mContext, String[] params){
        String out = "";

        if (params != null){
            for (int i = 0; i < params.length; i++){
                out += params[i] + "&";
            }
        }
        return out;
    }
}
