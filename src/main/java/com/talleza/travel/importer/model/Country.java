/*
 * Gson fills these fields from the JSON keys id, name, translated and new_name; absent keys keep
 * zero or empty defaults.
 */
package com.talleza.travel.importer.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("id")
    public int ID = 0;
    @SerializedName("name")
    public String NAME = "";
    @SerializedName("translated")
    public String TRANSLATED = "";
    @SerializedName("new_name")
    public String NEW_NAME = "";
}
