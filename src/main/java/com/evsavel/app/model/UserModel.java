package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the API sends it, and as the logged user is kept in the configuration table.
 */
public class UserModel {

    @SerializedName("id")
    public String ID = "";

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("username")
    public String USERNAME = "";

    @SerializedName("avatar")
    public String AVATAR = "";

    @SerializedName("about")
    public String ABOUT = "";

    @SerializedName("website")
    public String WEBSITE = "";

    @SerializedName("location")
    public String LOCATION = "";

    @SerializedName("header_image")
    public String HEADER_IMAGE = "";

    @SerializedName("has_header_background")
    public String HAS_HEADER_BACKGROUND = "0";
}
