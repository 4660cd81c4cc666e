/*
 * Gson model for a closest-city lookup whose data is a list of Location objects. The response is
 * not cached.
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.Picture;

import java.util.ArrayList;
import java.util.List;

public class GetClosestCity extends ApiBaseResponse{
    @SerializedName("response") public Response response = new Response();

    public List<Picture> PICS = new ArrayList<Picture>();

    public static class Response{
        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public ArrayList<Location> data = new ArrayList<Location>();
    }

    /**
     * Caching is disabled: getFromCache returns null and setOnCache does nothing.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        return null;
    }

    @Override
    public void setOnCache(Context mContext, String requestURI, String[] params, int protected_in_cache) {

    }
}
