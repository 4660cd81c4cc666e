package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The text of an experience; TRANSLATED holds its translation when one was asked for.
 */
public class CommentModel {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("poi_id")
    public String POI_ID = "";

    @SerializedName("title")
    public String TITLE = "";

    @SerializedName("content")
    public String CONTENT = "";

    @SerializedName("lang_flag")
    public String LANG_FLAG = "";

    @SerializedName("Translated")
    public Translated TRANSLATED = new Translated();

    public static class Translated {
        @SerializedName("from_lang")
        public String FROM_LANG = "";

        @SerializedName("to_lang")
        public String TO_LANG = "";

        @SerializedName("translated_text")
        public String TRANSLATED_TEXT = "";
    }
}
