package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of a location as the API sends it; NEW_NAME is the translated name when TRANSLATED is not "0".
 */
public class Country {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("new_name")
    public String NEW_NAME = "";

    @SerializedName("translated")
    public String TRANSLATED = "0";
}
