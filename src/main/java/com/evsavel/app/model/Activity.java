/*
 * Gson-mapped holder for one activity identifier, kept as a string.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Activity  {


    @SerializedName("id")
    public String ID;
}
