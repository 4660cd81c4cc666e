package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of a picture upload: the status, a message ("invalid ticket" when the ticket has
 * expired) and the hashcode of the stored picture.
 */
public class UploadPictureResult {

    @SerializedName("response")
    public Response response = new Response();

    public class Response {

        @SerializedName("status")
        public String status = "";

        @SerializedName("message")
        public String message = "";

        @SerializedName("data")
        public Data DATA = new Data();
    }

    public class Data {

        @SerializedName("hashcode")
        public String HASHCODE = "";
    }
}
