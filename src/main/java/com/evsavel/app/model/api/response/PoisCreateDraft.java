/*
 * Gson model of the reply to creating a draft. Response.data is read into DRAFT, whose fields
 * start at 0 or "", so keys missing from the JSON keep those values.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

public class PoisCreateDraft {

    public static class Draft{
        @SerializedName("id")
        public int ID = 0;

        @SerializedName("aux_id")
        public int AUX_ID = 0;

        @SerializedName("user_id")
        public int USER_ID = 0;

        @SerializedName("draft_type")
        public String DRAFT_TYPE = "";

        @SerializedName("content")
        public String CONTENT = "";

        @SerializedName("created")
        public String CREATED = "";

        /**
         * private arrives as a number, not a boolean, with 0 as the default.
         */
        @SerializedName("private")
        public int PRIVATE = 0;
    }

    public class Response{

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Draft DRAFT = new Draft();
    }

    @SerializedName("response")
    public Response response = new Response();

}
