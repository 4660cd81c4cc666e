/*
 * Gson model for the best-transactional-dates response, holding the status, the code, and one
 * record with initial and final dates, a name and a web version. Every field starts as an empty
 * string, so missing JSON keys read as "".
 */
package com.evsavel.app.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GetBestTransactionalDates extends ApiBaseResponse{
    public Response response = new Response();

    public static class Response{

        @SerializedName("status")public String status = "";
        @SerializedName("code")public String code = "";

        @SerializedName("data")
        public BestTransactionalDates data = new BestTransactionalDates();

        public static class BestTransactionalDates{

            @SerializedName("initial_date")public String INITIAL_DATE = "";
            @SerializedName("final_date")public String FINAL_DATE = "";
            @SerializedName("name")public String NAME = "";
            @SerializedName("web_version")public String WEB_VERSION = "";

        }

    }

    /**
     * This response is never cached: reads return null and writes do nothing.
     */
    @Override
    public Object getFromCache(Context mContext, String requestURI, String[] params) {
        return null;
    }


    @Override
    public void setOnCache(Context mContext, String requestURI, String[] params, int protected_in_cache) {

    }
}
