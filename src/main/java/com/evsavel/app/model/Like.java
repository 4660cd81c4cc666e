package com.evsavel.app.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;

/**
 * A like: who gave it and when (unixtime, seconds, as text).
 */
public class Like {

    @SerializedName("User")
    public UserModel user = new UserModel();

    @SerializedName("unixtime")
    public String unixtime = "0";

    /** A count of likes as shown under an experience, with the digits grouped ("1,234"). */
    public static String formattedNumberLikes(Context mContext, int likes) {
        return NumberFormat.getIntegerInstance().format(likes);
    }
}
