/*
 * Gson-mapped category with a numeric id and a name, defaulting to 0 and empty.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("name")
    public String NAME = "";

}
