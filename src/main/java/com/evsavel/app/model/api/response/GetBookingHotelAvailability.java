/*
 * Gson model for a hotel availability response whose data holds the hotel name, id, URL and
 * currency. It does not extend ApiBaseResponse, so it has no cache methods.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

public class GetBookingHotelAvailability{

    /**
     * Not mapped from JSON; defaults to false.
     */
    public boolean fromCache = false;

    @SerializedName("response") public Response response = new Response();

    public class Response{

        /**
         * code and status have no defaults, so they are null when the JSON omits them.
         */
        @SerializedName("code")public String code;
        @SerializedName("status")public String status;

        @SerializedName("data")
        public Data DATA = new Data();
    }


    public class Data{
        @SerializedName("hotel_name") public String HOTEL_NAME = "";
        @SerializedName("hotel_id") public String HOTEL_ID= "";
        @SerializedName("hotel_url") public String HOTEL_URL= "";
        @SerializedName("currency") public String CURRENCY= "";
    }
}
