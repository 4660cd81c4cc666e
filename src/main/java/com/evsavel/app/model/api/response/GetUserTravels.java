/*
 * Gson target for a list of UserTravel entries, each with a trip id and start and end dates kept
 * as strings. status and code have no defaults, so they are null when the reply omits them, while
 * DATA starts as an empty list.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetUserTravels {

    @SerializedName("response")
    public Response response = new Response();

    public class Response {
        @SerializedName("status")
        public String status;

        @SerializedName("code")
        public String code;

        @SerializedName("data")
        public List<UserTravel> DATA = new ArrayList<UserTravel>();
    }

    public class UserTravel {

        @SerializedName("trip_id")
        public String trip_id ="";

        @SerializedName("date_start")
        public String date_start ="";

        @SerializedName("date_end")
        public String date_end ="";

    }

}
