package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The POI an activity stream entry is about.
 */
public class PoiElement {

    @SerializedName("id")
    public String id = "";

    @SerializedName("name")
    public String name = "";
}
