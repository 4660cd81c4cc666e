package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A like: who gave it and when (unixtime, seconds, as text).
 */
public class Like {

    @SerializedName("User")
    public UserModel user = new UserModel();

    @SerializedName("unixtime")
    public String unixtime = "0";
}
