/*
 * Gson model for a restaurant offer response keyed by POI: restaurant name, advertiser, URL,
 * average price, discount, currency and language code. It has no cache methods.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

public class GetEltenedorByPoi{

    public boolean fromCache = false;

    @SerializedName("response") public Response response = new Response();

    public class Response{

        /**
         * No defaults here, so code and status stay null if absent, while the Data fields default
         * to "".
         */
        @SerializedName("code")public String code;
        @SerializedName("status")public String status;

        /**
         * DATA is pre-created, so reading its fields is null-safe only if the JSON does not map
         * "data" to null.
         */
        @SerializedName("data")
        public Data DATA = new Data();
    }


    public class Data{
        @SerializedName("restaurant_name") public String RESTAURANT_NAME = "";
        @SerializedName("advertiser") public String ADVERTISER = "";
        @SerializedName("url") public String URL = "";
        @SerializedName("avg_price") public String AVG_PRICE= "";
        @SerializedName("discount") public String DISCOUNT= "";
        @SerializedName("currency") public String CURRENCY= "";
        @SerializedName("lang_iso") public String LANG_ISO= "";
    }
}
