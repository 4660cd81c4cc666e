/*
 * Gson model for reading a draft: the text at data.Comment.content lands in DATA.COMMENT.CONTENT.
 * It stays "" when Comment has no content key.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;

public class ReadDraft {

    public static class Comment{
        @SerializedName("content")
        public String CONTENT = "";
    }

    public static class Data{
        @SerializedName("Comment")
        public Comment COMMENT = new Comment();
    }

    public class Response{
        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data DATA = new Data();
    }

    /**
     * Unannotated, but the field name already matches the JSON key.
     */
    public Response response = new Response();
}
