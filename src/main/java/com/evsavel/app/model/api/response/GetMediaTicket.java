/*
 * Gson target for a reply whose data carries an upload ticket string and an upload URL, reached
 * through response.TICKET. It has no cache behaviour.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

public class GetMediaTicket {

    @SerializedName("response")
    public Response response = new Response();

    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public PictureMediaTicket TICKET = new PictureMediaTicket();
    }

    public static class PictureMediaTicket {

        @SerializedName("ticket")
        public String TICKET = "";

        @SerializedName("upload_url")
        public String UPLOAD_URL = "";

    }
}
