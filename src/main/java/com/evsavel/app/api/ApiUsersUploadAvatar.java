/*
 * Uploads pictures through Protocol instead of post, and getData makes no request and returns
 * null. Both upload methods build the POST parameters from mFields and sign them with getSignature
 * over the avatar path. The signature is sent under the header name "x-evsavel-auth".
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.utilities.Protocol;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ApiUsersUploadAvatar extends WsProxy {

    private Context mContext;

    public ApiUsersUploadAvatar(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Object getData(String[] mFields, Boolean mCacheEnabled) {
        // Do nothing here. We use a direct method for uploading the avatar
        return null;
    }

    public void uploadAvatar(String[] mFields, byte[] pic) {
        String request = api_domain + "/users/upload_avatar";
        ArrayList<NameValuePair> post_params = getPostParams(mContext, mFields);
        String signature = getSignature(mContext, "/users/upload_avatar", post_params);

        // The upload result is not returned, and the context is cleared afterwards.
        Protocol.uploadPicture(mContext, request, pic, "", "x-evsavel-auth", signature, post_params);
        mContext = null;
    }

    /**
     * Posts to the caller-supplied header_url but signs with the avatar path, and returns
     * Protocol's reply string. It does not clear mContext.
     */
    public String uploadHeaderImage(String[] mFields, byte[] pic, String header_url) {
        ArrayList<NameValuePair> post_params = getPostParams(mContext, mFields);
        String signature = getSignature(mContext, "/users/upload_avatar", post_params);

        return Protocol.uploadHeaderPicture(header_url, pic, "", "x-evsavel-auth", signature, post_params);
    }

}
